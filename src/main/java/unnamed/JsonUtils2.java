/*
 * Static helpers for a text lexer and for Android views. createJsonException uses computeLocation
 * to find the line and column from lexer.pos, then builds a YamlDecodingException whose message
 * shows that line with a caret. It and skipLine both advance lexer.pos past the current line. The
 * other methods are independent view utilities: an RTL check, an integer-to-PorterDuff.Mode
 * mapping, a window-insets listener seeded with the current padding, and a content-root lookup.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import kotlin.Pair;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import net.mamoe.yamlkt.YamlDecodingException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class JsonUtils2 {
    /**
     * Builds a message with a line snippet and a caret; as a side effect it advances
     * lexer.pos to the end of the current line.
     */
    public static final YamlDecodingException createJsonException(TokenStream lexer, String msg, SerialDescriptor serialDescriptor, int elementIndex, Throwable cause) {
        String message;
        // With a descriptor the names are appended, e.g. msg "Unexpected token", element "id",
        // serial name "User" gives "Unexpected token for 'id' in 'User'".
        if (serialDescriptor == null) {
            message = msg;
        } else {
            StringBuilder withElement = new StringBuilder(msg);
            withElement.append(" for '");
            withElement.append(serialDescriptor.getElementName(elementIndex));
            withElement.append("' in '");
            withElement.append(serialDescriptor.getSerialName());
            withElement.append('\'');
            message = withElement.toString();
        }
        // Taken before the rest of the line is consumed, because consuming moves lexer.pos.
        Pair location = computeLocation(lexer);
        int line = ((Number) location.getFirst()).intValue();
        String prefix = (String) location.getSecond();
        // The column is 1-based and measured before truncation, so a 40-character prefix reports
        // column 41 even though only "..." plus its last 32 characters are printed.
        int column = prefix.length() + 1;
        if (prefix.length() > 32) {
            prefix = "...".concat(StringsKt.takeLast(prefix, 32));
        }
        // Consume the rest of the current line
        String source = lexer.source;
        StringBuilder restBuilder = new StringBuilder();
        String rest;
        // Stops at the end of source or after consuming the first '\r' or '\n'; the terminator is
        // not added to rest, and for "\r\n" only the '\r' is consumed.
        while (true) {
            if (lexer.pos == source.length()) {
                rest = restBuilder.toString();
                break;
            }
            int index = lexer.pos;
            lexer.pos = index + 1;
            char charAt = source.charAt(index);
            if (charAt == '\n' || charAt == '\r') {
                rest = restBuilder.toString();
                break;
            } else {
                restBuilder.append(charAt);
            }
        }
        if (rest.length() > 32) {
            rest = StringsKt.take(rest, 32).concat("...");
        }
        boolean lineChanged = true;
        if (((Number) computeLocation(lexer).getFirst()).intValue() == line) {
            lineChanged = false;
        }
        String snippet;
        if (lineChanged) {
            snippet = prefix;
        } else {
            snippet = prefix.concat(rest);
        }
        String position = "at line " + line + ", column " + column;
        // Puts the caret under the last prefix character; the clamp keeps an empty prefix at zero
        // spaces.
        int caretOffset = prefix.length() - 1;
        int spaces = 0;
        if (caretOffset < 0) {
            caretOffset = 0;
        }
        StringBuilder result = new StringBuilder(message);
        result.append('\n');
        result.append(snippet);
        result.append('\n');
        while (spaces < caretOffset) {
            result.append(' ');
            spaces++;
        }
        result.append("^ ");
        result.append(position);
        result.append('\n');
        return new YamlDecodingException(result.toString(), cause);
    }

    // Returns the line number and the text from that line's start up to the current position.
    public static final Pair computeLocation(TokenStream lexer) {
        String source = lexer.source;
        int length = source.length();
        int lineStart = 0;
        int line = 1;
        int pendingNewlines = 0;
        if (length > 0) {
            // target is the index of the last consumed character, clamped into 0..length-1 so a
            // pos of 0 still yields a valid index.
            int target = lexer.pos - 1;
            IntRange range = new IntRange(0, source.length() - 1, 1);
            if ((Object) range instanceof ClosedRange) {
                target = ((Number) RangesKt.coerceIn(target, (ClosedRange<Integer>) (Object) range)).intValue();
            } else {
                if (range.isEmpty()) {
                    throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range);
                }
                if (target < 0) {
                    target = 0;
                } else if (target > range.getLast()) {
                    target = range.getLast();
                }
            }
            if (target >= 0) {
                int index = 0;
                while (true) {
                    char charAt = source.charAt(index);
                    if (pendingNewlines != 0) {
                        lineStart = index + 1 - pendingNewlines;
                        pendingNewlines = 0;
                    }
                    if (charAt == '\n' || charAt == '\r') {
                        pendingNewlines++;
                        line++;
                    }
                    if (index == target) {
                        break;
                    }
                    index++;
                }
            }
        }
        // A pending break at target is excluded from the text and from the line count, so it
        // belongs to the line it ends. Example: "ab\ncd" with pos 4 gives target 3 and (2, "c");
        // "ab\n" with pos 3 gives (1, "ab").
        String substring = source.substring(lineStart, lexer.pos - pendingNewlines);
        return new Pair(line - pendingNewlines, substring);
    }

    /**
     * Leaves pos just past the next '\r' or '\n', or at the end of source; a "\r\n" pair leaves
     * the '\n' unconsumed.
     */
    public static final void skipLine(TokenStream lexer) {
        String source = lexer.source;
        while (lexer.pos != source.length()) {
            int index = lexer.pos;
            lexer.pos = index + 1;
            char charAt = source.charAt(index);
            if (charAt == '\n' || charAt == '\r') {
                return;
            }
        }
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Only codes 3, 5, 9, 14, 15 and 16 are mapped; every other value, including negatives,
     * returns defaultMode unchanged.
     */
    public static PorterDuff.Mode toPorterDuffMode(int tintMode, PorterDuff.Mode defaultMode) {
        if (tintMode != 3) {
            if (tintMode != 5) {
                if (tintMode != 9) {
                    switch (tintMode) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return defaultMode;
                    }
                } else {
                    return PorterDuff.Mode.SRC_ATOP;
                }
            } else {
                return PorterDuff.Mode.SRC_IN;
            }
        } else {
            return PorterDuff.Mode.SRC_OVER;
        }
    }

    /**
     * Snapshots the padding before the listener is installed, so the listener is built from the
     * padding as it was at this call.
     */
    public static void attachPaddingListener(View view, InsetsCallback callback) {
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        InsetsPadding frameBounds = new InsetsPadding();
        frameBounds.start = paddingStart;
        frameBounds.top = paddingTop;
        frameBounds.end = paddingEnd;
        frameBounds.bottom = paddingBottom;
        ViewCompat.setOnApplyWindowInsetsListener(view, new PaddingInsetsListener(callback, frameBounds));
        // A detached view is not asked for insets now; an attach-state listener is added instead.
        if (view.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new ApplyInsetsOnAttachListener());
        }
    }

    /**
     * Prefers the android.R.id.content view under the root; otherwise returns the root only when
     * it is a ViewGroup other than view, else null.
     */
    public static ViewGroup findContentRoot(View view) {
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (viewGroup == null) {
            if (rootView != view && (rootView instanceof ViewGroup)) {
                return (ViewGroup) rootView;
            }
            return null;
        }
        return viewGroup;
    }
}
