package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class Zip64ExtraParser implements Function2 {
    public final Ref.LongRef $compressedSize;
    public final CachedSource $metadata;
    public final Ref.ObjectRef $ntfsAtime;
    public final Ref.ObjectRef $ntfsCtime;
    public final Ref.ObjectRef $ntfsMtime;
    public final Ref.LongRef $uncompressedSize;
    public final Ref.LongRef $zip64HeaderOffset;
    public final Ref.BooleanRef $zip64Seen;
    public final long minLength;

    public Zip64ExtraParser(Ref.BooleanRef resultHolder, long minLength, Ref.LongRef compressedSize, CachedSource cachedSource, Ref.LongRef uncompressedSize, Ref.LongRef zip64HeaderOffset, Ref.ObjectRef ntfsMtime, Ref.ObjectRef ntfsAtime, Ref.ObjectRef ntfsCtime) {
        this.$zip64Seen = resultHolder;
        this.minLength = minLength;
        this.$compressedSize = compressedSize;
        this.$metadata = cachedSource;
        this.$uncompressedSize = uncompressedSize;
        this.$zip64HeaderOffset = zip64HeaderOffset;
        this.$ntfsMtime = ntfsMtime;
        this.$ntfsAtime = ntfsAtime;
        this.$ntfsCtime = ntfsCtime;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int headerId = (Integer) o;
        long dataSize = (Long) o1;
        CachedSource cachedSource = this.$metadata;
        Ref.BooleanRef resultHolder = this.$zip64Seen;
        Ref.LongRef syncProgress = this.$compressedSize;
        Ref.LongRef syncProgress2 = this.$zip64HeaderOffset;
        // Header 1 is the Zip64 extended information field and 10 the NTFS field; other headers
        // are ignored.
        if (headerId == 1) {
            if (resultHolder.element) {
                ErrorReporter2.fail("bad zip: zip64 extra repeated");
                return null;
            }
            // Marked as seen before the length check, so even a short record counts toward the
            // repeat rule.
            resultHolder.element = true;
            if (dataSize < this.minLength) {
                ErrorReporter2.fail("bad zip: zip64 extra too short");
                return null;
            }
            // Only fields holding the 32-bit marker 4294967295 (0xFFFFFFFF) take an 8-byte
            // little-endian value from the record, read in this fixed order.
            long first = syncProgress.element;
            syncProgress.element = first == 4294967295L ? cachedSource.readLongLe() : first;
            long second = this.$uncompressedSize.element;
            this.$uncompressedSize.element = second == 4294967295L ? cachedSource.readLongLe() : second;
            long third = syncProgress2.element;
            syncProgress2.element = third == 4294967295L ? cachedSource.readLongLe() : third;
        } else if (headerId == 10) {
            // The first 4 bytes are reserved and skipped; for example, a 36-byte field leaves 32
            // bytes of attribute records.
            if (dataSize < 4) {
                ErrorReporter2.fail("bad zip: NTFS extra too short");
                return null;
            }
            cachedSource.skip(4L);
            int remaining = (int) (dataSize - 4);
            ZipFiles.readExtra(cachedSource, remaining, new ZipTimeExtraField(this.$ntfsMtime, cachedSource, this.$ntfsAtime, this.$ntfsCtime));
        }
        return Unit.INSTANCE;
    }
}
