package unnamed;

/**
 * A track's score in a group (media3 DefaultTrackSelector's text/other track score): groups
 * compare by their first track (SwitchingComparator kind 7).
 */
public final class HeadKey implements Comparable<HeadKey> {
    public final int score;

    public HeadKey(int score) {
        this.score = score;
    }

    public int compare(HeadKey other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public int compareTo(HeadKey other) {
        return compare(other);
    }
}
