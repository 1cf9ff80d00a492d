package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses a view and opens the soft keyboard on it (kind 22: ViewUtils.focusDelayed; kind 16: the
 * TextView of a TaggedHolder kind 21).
 */
public final class FocusRunnable implements Runnable {
    public final int kind;
    public final View view;

    public FocusRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public FocusRunnable(int kind, TaggedHolder holder) {
        this(kind, (View) holder.secondary);
    }

    @Override
    public void run() {
        view.requestFocus();
        InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
