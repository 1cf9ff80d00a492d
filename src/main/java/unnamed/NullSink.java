/*
 * Discards everything written to it: write drops the bytes from the source buffer, flush and close
 * do nothing, and there is no timeout.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class NullSink implements Sink {
    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // The skip consumes byteCount bytes from the source, as a real write would.
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
