/*
 * Handles one extra field of a zip entry, given its header id and data size, and updates Ref
 * holders owned by the caller. As the error messages show, id 1 is the zip64 extra and id 10 the
 * NTFS extra, and nothing is read for any other id. The zip64 extra may appear only once and must
 * be at least minLength bytes long.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class Zip64ExtraParser implements Function2 {
    public final Ref.LongRef $compressedSize;
    public final CachedSource $source;
    public final Ref.ObjectRef $ntfsAtime;
    public final Ref.ObjectRef $ntfsCtime;
    public final Ref.ObjectRef $ntfsMtime;
    public final Ref.LongRef $uncompressedSize;
    public final Ref.LongRef $zip64HeaderOffset;
    public final Ref.BooleanRef $zip64Seen;
    public final long minLength;

    public Zip64ExtraParser(Ref.BooleanRef zip64Seen, long minLength, Ref.LongRef compressedSize, CachedSource source, Ref.LongRef uncompressedSize, Ref.LongRef zip64HeaderOffset, Ref.ObjectRef ntfsMtime, Ref.ObjectRef ntfsAtime, Ref.ObjectRef ntfsCtime) {
        this.$zip64Seen = zip64Seen;
        this.minLength = minLength;
        this.$compressedSize = compressedSize;
        this.$source = source;
        this.$uncompressedSize = uncompressedSize;
        this.$zip64HeaderOffset = zip64HeaderOffset;
        this.$ntfsMtime = ntfsMtime;
        this.$ntfsAtime = ntfsAtime;
        this.$ntfsCtime = ntfsCtime;
    }

    @Override
    public final Object invoke(Object id, Object size) {
        int headerId = (Integer) id;
        long dataSize = (Long) size;
        CachedSource source = this.$source;
        Ref.BooleanRef zip64Seen = this.$zip64Seen;
        Ref.LongRef compressedSize = this.$compressedSize;
        Ref.LongRef zip64HeaderOffset = this.$zip64HeaderOffset;
        if (headerId == 1) {
            if (zip64Seen.element) {
                SneakyThrows.fail("bad zip: zip64 extra repeated");
                return null;
            }
            zip64Seen.element = true;
            if (dataSize < this.minLength) {
                SneakyThrows.fail("bad zip: zip64 extra too short");
                return null;
            }
            // Each field still holding 4294967295 (all 32 bits set) takes the next little-endian
            // long, in the order compressed size, uncompressed size, header offset. Example:
            // compressed size 4294967295, uncompressed 100 and offset 4294967295 read two longs,
            // the first going to the compressed size and the second to the offset.
            long first = compressedSize.element;
            compressedSize.element = first == 4294967295L ? source.readLongLe() : first;
            long second = this.$uncompressedSize.element;
            this.$uncompressedSize.element = second == 4294967295L ? source.readLongLe() : second;
            long third = zip64HeaderOffset.element;
            zip64HeaderOffset.element = third == 4294967295L ? source.readLongLe() : third;
        } else if (headerId == 10) {
            // The NTFS extra needs at least 4 bytes. Those 4 are skipped and the rest is handed
            // on; for example, a size of 36 passes 32 bytes, with a handler holding the three time
            // references, to ZipFiles.readExtra.
            if (dataSize < 4) {
                SneakyThrows.fail("bad zip: NTFS extra too short");
                return null;
            }
            source.skip(4L);
            int remaining = (int) (dataSize - 4);
            ZipFiles.readExtra(source, remaining, new ZipTimeExtraField(this.$ntfsMtime, source, this.$ntfsAtime, this.$ntfsCtime));
        }
        return Unit.INSTANCE;
    }
}
