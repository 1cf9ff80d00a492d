package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Okio's zip reading (ZipFilesKt): the extra fields of a zip entry header.
 */
public final class ZipFiles {
    private ZipFiles() {
    }

    /**
     * Calls block with the id and data size of each field in the next extraSize bytes. A field's
     * data that block leaves unread is skipped; reading past it is an error.
     */
    public static void readExtra(CachedSource source, int extraSize, Function2 block) {
        long remaining = extraSize;
        while (remaining != 0L) {
            if (remaining < 4L) {
                SneakyThrows.fail("bad zip: truncated header in extra field");
            }
            int headerId = source.readShortLe() & 0xffff;
            long dataSize = source.readShortLe() & 0xffffL;
            remaining -= 4L;
            if (remaining < dataSize) {
                SneakyThrows.fail("bad zip: truncated value in extra field");
            }
            source.require(dataSize);
            long sizeBefore = source.buffer.size;
            block.invoke(headerId, dataSize);
            long fieldRemaining = dataSize + source.buffer.size - sizeBefore;
            if (fieldRemaining < 0L) {
                SneakyThrows.fail("unsupported zip: too many bytes processed for " + headerId);
            } else if (fieldRemaining > 0L) {
                source.buffer.skip(fieldRemaining);
            }
            remaining -= dataSize;
        }
    }
}
