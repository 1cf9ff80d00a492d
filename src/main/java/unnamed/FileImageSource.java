package unnamed;

import java.io.Closeable;
import java.io.IOException;

import coil.decode.ImageSource;
import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.Source;

/**
 * Coil's FileImageSource.
 * Every public accessor except getMetadata holds the object's lock. After close, file and
 * source throw IllegalStateException.
 */
public final class FileImageSource extends ImageSourceBase {
    public final Path file;
    public final FileSystem fileSystem;
    public final String diskCacheKey;
    public final Closeable sourceCloseable;
    public BufferedSource cachedSource;
    public boolean closed;

    public FileImageSource(Path file, FileSystem fileSystem, String diskCacheKey, Closeable sourceCloseable) {
        this.file = file;
        this.fileSystem = fileSystem;
        this.diskCacheKey = diskCacheKey;
        this.sourceCloseable = sourceCloseable;
    }

    @Override
    public final synchronized Path file() {
        if (this.closed) throw new IllegalStateException("closed");
        return this.file;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;

        // cachedSource is still null if source was never called, and then only sourceCloseable is
        // closed. Calling close twice repeats the quiet closes.
        if (this.cachedSource != null) {
            Util.closeQuietly(this.cachedSource);
        }

        if (this.sourceCloseable != null) {
            Util.closeQuietly(this.sourceCloseable);
        }
    }

    @Override
    public final Path fileOrNull() {
        // Delegates to file, so it also throws after close instead of returning null.
        return this.file();
    }

    @Override
    public final ImageSource.Metadata getMetadata() {
        return null;
    }

    @Override
    public final synchronized BufferedSource source() throws IOException {
        if (this.closed) throw new IllegalStateException("closed");

        // return cached source if available
        if (this.cachedSource != null) return this.cachedSource;

        // create new stream and wrap in BufferedSource
        Source stream = this.fileSystem.source(this.file);
        stream.getClass();

        // The file is opened only once; later calls return this same BufferedSource.
        this.cachedSource = Okio.buffer(stream);
        return this.cachedSource;
    }
}
