package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2's EmojiTextWatcher: replaces emoji in the text just typed into an EditText once
 * EmojiCompat has loaded. Deletions are left alone.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public int maxEmojiCount = Integer.MAX_VALUE;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // emoji are processed once the new text is in place
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        if (editText.isInEditMode() || !EmojiCompat.isConfigured()) {
            return;
        }
        if (before <= after && text instanceof Spannable
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(text, start, start + after, maxEmojiCount, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // onTextChanged already processed the inserted text
    }
}
