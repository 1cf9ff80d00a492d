package unnamed;

import com.google.common.base.CharMatcher;

/**
 * Guava Splitter's settings: characters trimmed from each part, whether empty parts are dropped,
 * and the most parts to return (the last one keeps the rest of the text). How separators are found
 * is the strategy's (TaggedHolder kind 19).
 */
public final class Splitter {
    public final CharMatcher trimmer;
    public final boolean omitEmptyStrings;
    public final int limit;

    public Splitter(CharMatcher trimmer, boolean omitEmptyStrings, int limit) {
        this.trimmer = trimmer;
        this.omitEmptyStrings = omitEmptyStrings;
        this.limit = limit;
    }
}
