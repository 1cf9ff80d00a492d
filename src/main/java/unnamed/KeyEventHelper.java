package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiSpan;

/**
 * Deletes a whole emoji with one key press (androidx.emoji2's EmojiProcessor.delete): when the
 * cursor touches or sits inside an EmojiSpan, the span's whole text goes.
 */
public final class KeyEventHelper {
    private KeyEventHelper() {
    }

    public static boolean handleDeleteKey(Editable content, KeyEvent event, boolean forwardDelete) {
        // A key with modifiers (e.g. alt+del) keeps its usual meaning.
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(content);
        int end = Selection.getSelectionEnd(content);
        // Only a plain cursor, not a selection.
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        EmojiSpan[] spans = content.getSpans(start, end, EmojiSpan.class);
        if (spans == null) {
            return false;
        }
        for (EmojiSpan span : spans) {
            int spanStart = content.getSpanStart(span);
            int spanEnd = content.getSpanEnd(span);
            if ((forwardDelete && spanStart == start) || (!forwardDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                content.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}
