package unnamed;

/**
 * A track's score in a group (media3 DefaultTrackSelector's AudioTrackInfo): the group with the
 * best maximum wins (SwitchingComparator kind 6).
 */
public final class AudioTrackInfo implements Comparable<AudioTrackInfo> {
    public final int score;

    public AudioTrackInfo(int score) {
        this.score = score;
    }

    @Override
    public int compareTo(AudioTrackInfo other) {
        return Integer.compare(score, other.score);
    }
}
