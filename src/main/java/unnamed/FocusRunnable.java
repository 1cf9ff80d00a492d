package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Focuses a view and opens the soft keyboard on it (kind 22: ViewUtils.focusDelayed). */
public final class FocusRunnable implements Runnable {
    public final int kind;
    public final View view;

    public FocusRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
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
