package unnamed;

import java.io.Closeable;

/**
 * Okio's Source as the tree's copies of okio see it: the in-memory DataBuffer and the buffered
 * CachedSource over another source. Like Kotlin, it declares no checked exceptions.
 */
public interface SourceHandle extends Closeable {
    /** Moves up to byteCount bytes into sink; -1 once this source is exhausted. */
    long read(DataBuffer sink, long byteCount);

    @Override
    void close();
}
