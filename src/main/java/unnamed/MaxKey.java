package unnamed;

/**
 * A track's score in a group (media3 DefaultTrackSelector's audio track info): the group with the
 * best maximum wins (SwitchingComparator kind 6).
 */
public final class MaxKey implements Comparable<MaxKey> {
    public final int score;

    public MaxKey(int score) {
        this.score = score;
    }

    public int compare(MaxKey other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public int compareTo(MaxKey other) {
        return compare(other);
    }
}
