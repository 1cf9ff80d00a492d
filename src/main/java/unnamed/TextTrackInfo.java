package unnamed;

/**
 * A track's score in a group (media3 DefaultTrackSelector's TextTrackInfo): groups compare by
 * their first track (SwitchingComparator kind 7).
 */
public final class TextTrackInfo implements Comparable<TextTrackInfo> {
    public final int score;

    public TextTrackInfo(int score) {
        this.score = score;
    }

    @Override
    public int compareTo(TextTrackInfo other) {
        return Integer.compare(score, other.score);
    }
}
