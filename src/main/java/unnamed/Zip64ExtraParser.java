package unnamed;

public final class Zip64ExtraParser implements Function2 {
    public final SyncProgress $compressedSize;
    public final CachedSource $metadata;
    public final DecodeState $ntfsAtime;
    public final DecodeState $ntfsCtime;
    public final DecodeState $ntfsMtime;
    public final SyncProgress $uncompressedSize;
    public final SyncProgress $zip64HeaderOffset;
    public final ResultHolder $zip64Seen;
    public final long minLength;

    public Zip64ExtraParser(ResultHolder resultHolder, long minLength, SyncProgress compressedSize, CachedSource cachedSource, SyncProgress uncompressedSize, SyncProgress zip64HeaderOffset, DecodeState ntfsMtime, DecodeState ntfsAtime, DecodeState ntfsCtime) {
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
        ResultHolder resultHolder = this.$zip64Seen;
        SyncProgress syncProgress = this.$compressedSize;
        SyncProgress syncProgress2 = this.$zip64HeaderOffset;
        // Header 1 is the Zip64 extended information field and 10 the NTFS field; other headers
        // are ignored.
        if (headerId == 1) {
            if (resultHolder.value) {
                ErrorReporter2.fail("bad zip: zip64 extra repeated");
                return null;
            }
            // Marked as seen before the length check, so even a short record counts toward the
            // repeat rule.
            resultHolder.value = true;
            if (dataSize < this.minLength) {
                ErrorReporter2.fail("bad zip: zip64 extra too short");
                return null;
            }
            // Only fields holding the 32-bit marker 4294967295 (0xFFFFFFFF) take an 8-byte
            // little-endian value from the record, read in this fixed order.
            long first = syncProgress.value;
            syncProgress.value = first == 4294967295L ? cachedSource.readLongLe() : first;
            long second = this.$uncompressedSize.value;
            this.$uncompressedSize.value = second == 4294967295L ? cachedSource.readLongLe() : second;
            long third = syncProgress2.value;
            syncProgress2.value = third == 4294967295L ? cachedSource.readLongLe() : third;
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
