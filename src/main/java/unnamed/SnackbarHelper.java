package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import org.qosp.notes.R;

/** The message after a note was deleted for good from its action sheet. */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    /**
     * Shows the message on the screen under the sheet whose view sheetView is (the sheet itself is
     * closing).
     */
    public static void show(View sheetView) {
        Fragment sheet = FragmentManager.findFragment(sheetView);
        View screen = sheet.requireActivity().findViewById(android.R.id.content);
        Snackbar.make(screen, R.string.indicator_deleted_note, Snackbar.LENGTH_SHORT).show();
    }
}
