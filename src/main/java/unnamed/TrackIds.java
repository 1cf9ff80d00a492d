package unnamed;

/**
 * media3's TsPayloadReader.TrackIdGenerator: hands out track ids (first id, then steps of the
 * increment) and format ids "prefix/id". next() must run before the ids are read.
 */
public final class TrackIds {
    private static final int ID_UNSET = Integer.MIN_VALUE;

    public final String prefix;
    public final int firstTrackId;
    public final int increment;
    public int trackId = ID_UNSET;
    public String formatId;

    public TrackIds(int programNumber, int firstTrackId, int increment) {
        this.prefix = programNumber != ID_UNSET ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.increment = increment;
    }

    public void next() {
        trackId = trackId == ID_UNSET ? firstTrackId : trackId + increment;
        formatId = prefix + trackId;
    }

    public void ensureReady() {
        if (trackId == ID_UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
