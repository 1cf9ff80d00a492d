/*
 * Copies the caption-track fields out of a TrackFormatBuilder once, at construction, and turns
 * them into a media3 Format on demand through Format.Builder.
 */
package unnamed;

import androidx.media3.common.Format;

import java.util.List;

/**
 * A caption track's format (the media3 Format fields that caption readers use); toFormat() gives
 * the media3 Format.
 */
public final class TrackFormat {
    public final String id;
    public final String mimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initData;

    /**
     * Each builder field is read only here, so later assignments to the builder do not reach this
     * object, but initData is the very List the builder holds.
     */
    public TrackFormat(TrackFormatBuilder builder) {
        this.id = builder.id;
        this.mimeType = builder.mimeType;
        this.selectionFlags = builder.selectionFlags;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initData = builder.initData;
    }

    /**
     * Each call builds a new Format, and accessibilityChannel stays -1 unless the builder set it.
     */
    public Format toFormat() {
        return new Format.Builder()
                .setId(id)
                .setSampleMimeType(mimeType)
                .setSelectionFlags(selectionFlags)
                .setLanguage(language)
                .setAccessibilityChannel(accessibilityChannel)
                .setInitializationData(initData)
                .build();
    }
}
