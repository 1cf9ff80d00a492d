/*
 * Click handler for single-choice settings dialogs. The kind chosen at construction decides which
 * preference enum the clicked item is cast to. Each branch first dismisses the dialog, then takes
 * choices[which]. Most branches store the value through the fragment's preferences; color, dark
 * mode and theme color instead hand it to a SettingsUpdateTask launched in the fragment's
 * lifecycle scope.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.qosp.notes.preferences.BackupMode;
import org.qosp.notes.preferences.ColorOption;
import org.qosp.notes.preferences.DarkModeOption;
import org.qosp.notes.preferences.DateFormatOption;
import org.qosp.notes.preferences.DeletionDelay;
import org.qosp.notes.preferences.FontSize;
import org.qosp.notes.preferences.Item;
import org.qosp.notes.preferences.LayoutMode;
import org.qosp.notes.preferences.MediaOpenMode;
import org.qosp.notes.preferences.NoteOpenMode;
import org.qosp.notes.preferences.PreviewMode;
import org.qosp.notes.preferences.StartScreen;
import org.qosp.notes.preferences.SwipeAction;
import org.qosp.notes.preferences.SyncInterval;
import org.qosp.notes.preferences.SyncMode;
import org.qosp.notes.preferences.ThemeColor;
import org.qosp.notes.preferences.TimeFormatOption;

import org.qosp.notes.ui.settings.SettingsFragment;
import org.qosp.notes.ui.settings.SettingsUpdateTask;

public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 16 select a branch; any other value is handled as a time-format choice.
     */
    public final int kind;
    /**
     * Must be the same array, in the same order, as the dialog's items, because which indexes it
     * directly. A wrong enum type throws ClassCastException, and an index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Enum[] choices;
    public final SettingsFragment fragment;

    public SettingsChoiceListener(Enum[] choices, SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.choices = choices;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        SettingsFragment fragment = this.fragment;
        Enum[] choices = this.choices;
        switch(kind) {
            case 0: {
                // Dismissing comes before the cast, so the dialog closes even if the cast throws.
                dialog.dismiss();
                // For example, kind 0 with which 1 stores choices[1] as a BackupMode.
                BackupMode item = (BackupMode)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 1: {
                dialog.dismiss();
                ColorOption item = (ColorOption)choices[which];
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed; 17 selects the task's action for a color option.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsUpdateTask(fragment, item, null, 17));
                return;
            }
            case 2: {
                dialog.dismiss();
                DarkModeOption item = (DarkModeOption)choices[which];
                // Same launch path as the color option, with selector 18 for dark mode.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsUpdateTask(fragment, item, null, 18));
                return;
            }
            case 3: {
                dialog.dismiss();
                DateFormatOption item = (DateFormatOption)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 4: {
                dialog.dismiss();
                DeletionDelay item = (DeletionDelay)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 5: {
                dialog.dismiss();
                FontSize item = (FontSize)choices[which];
                fragment.getPreferences().set(item);
                // For example, kind 5 with which 2 stores choices[2] as a FontSize.
                return;
            }
            case 6: {
                dialog.dismiss();
                Item item = (Item)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 7: {
                dialog.dismiss();
                LayoutMode item = (LayoutMode)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 8: {
                dialog.dismiss();
                NoteOpenMode item = (NoteOpenMode)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 9: {
                dialog.dismiss();
                PreviewMode item = (PreviewMode)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 10: {
                dialog.dismiss();
                SwipeAction item = (SwipeAction)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 11: {
                dialog.dismiss();
                StartScreen item = (StartScreen)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 12: {
                dialog.dismiss();
                MediaOpenMode item = (MediaOpenMode)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 13: {
                dialog.dismiss();
                SyncInterval item = (SyncInterval)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 14: {
                dialog.dismiss();
                SyncMode item = (SyncMode)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 15: {
                dialog.dismiss();
                // The only enum here taken from this package rather than the preferences package.
                SortOrder item = (SortOrder)choices[which];
                fragment.getPreferences().set(item);
                return;
            }
            case 16: {
                dialog.dismiss();
                ThemeColor item = (ThemeColor)choices[which];
                // The third launched case, with selector 20 for theme color.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsUpdateTask(fragment, item, null, 20));
                return;
            }
        }
        // Reached for every kind outside 0 to 16, which are handled as time-format choices.
        dialog.dismiss();
        TimeFormatOption item = (TimeFormatOption)choices[which];
        fragment.getPreferences().set(item);
    }
}
