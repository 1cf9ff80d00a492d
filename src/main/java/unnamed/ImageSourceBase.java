package unnamed;

import java.io.Closeable;
import java.io.IOException;

import coil.decode.ImageSource;
import okio.BufferedSource;
import okio.Path;

/**
 * Coil's ImageSource: image data to decode, as a file or as a source read once; closing it
 * releases what it holds.
 */
public abstract class ImageSourceBase implements Closeable {
    // The file holding the data; throws once closed.
    public abstract Path file();

    // The file, or null where the data has none.
    public abstract Path fileOrNull();

    // What else is known of where the data came from, or null.
    public abstract ImageSource.Metadata getMetadata();

    public abstract BufferedSource source() throws IOException;
}
