/*
 * Walks toSplit lazily, one part per computeNext call: offset is where the next separator search
 * starts, and it becomes -1 once the text is used up. hasNext fills the one-part cache next, and
 * next empties it again.
 */
package unnamed;

import com.google.common.base.CharMatcher;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Guava's Splitter.SplittingIterator for a separator matcher (the strategy's primary): yields the
 * trimmed parts between separators, honouring the splitter's omitEmptyStrings and limit.
 */
public final class SplitIterator implements Iterator<String> {
    private final CharSequence toSplit;
    private final CharMatcher separator;
    private final CharMatcher trimmer;
    private final boolean omitEmptyStrings;
    private int limit;
    private int offset;
    private String next;

    public SplitIterator(Splitter splitter, TaggedHolder strategy, CharSequence toSplit) {
        this.toSplit = toSplit;
        this.separator = (CharMatcher) strategy.primary;
        this.trimmer = splitter.trimmer;
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.limit = splitter.limit;
    }

    /**
     * Returns the next trimmed part, or null at the end. With separator ',', whitespace trimmed
     * and empty parts omitted, "a, ,b" yields "a", skips the blank middle, then yields "b".
     */
    private String computeNext() {
        int nextStart = offset;
        while (offset != -1) {
            int start = nextStart;
            int end;
            int separatorPosition = separator.indexIn(toSplit, offset);
            if (separatorPosition == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separatorPosition;
                offset = separatorPosition + 1;
            }
            if (offset == nextStart) {
                // an empty separator match: step over one character
                offset++;
                if (offset > toSplit.length()) {
                    offset = -1;
                }
                continue;
            }
            while (start < end && trimmer.matches(toSplit.charAt(start))) {
                start++;
            }
            while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                end--;
            }
            // A dropped part does not use up the limit, and the next part starts just past its
            // separator.
            if (omitEmptyStrings && start == end) {
                nextStart = offset;
                continue;
            }
            // With limit 2, "a,b,c" gives "a" and lowers limit to 1, so the second part runs to
            // the end as "b,c", with only its tail trimmed again.
            if (limit == 1) {
                // the last allowed part takes the rest of the text
                end = toSplit.length();
                offset = -1;
                while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                    end--;
                }
            } else {
                limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        // A null next means nothing is cached. Once the text is used up, computeNext keeps
        // returning null, so hasNext stays false.
        if (next == null) {
            next = computeNext();
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String result = next;
        next = null;
        return result;
    }
}
