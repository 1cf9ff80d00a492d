package unnamed;

import java.util.List;

/**
 * The fields of a caption track's format before it is built (media3 Format.Builder's).
 */
public final class TrackFormatBuilder {
    public String id;
    public String mimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel = -1;
    public List<byte[]> initData;
}
