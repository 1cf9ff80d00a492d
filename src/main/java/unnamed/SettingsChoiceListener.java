package unnamed;

import android.content.DialogInterface;

import org.qosp.notes.ui.settings.SettingsFragment;

/**
 * One listener for every single-choice settings dialog; kind selects the enum of the picked item
 * and how it is saved.
 */
public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Enum[] choices;
    public final SettingsFragment fragment;

    /**
     * choices must be the array shown in the dialog, so which indexes the picked item, and its
     * element type must match kind.
     */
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
        // Kinds 1, 2 and 16 save through a task launched in the fragment's scope; all others set
        // the preference directly.
        switch(kind) {
            case 0: {
                // Dismissing first closes the dialog even if the cast or save then throws.
                dialog.dismiss();
                ListLayoutOption item = (ListLayoutOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 1: {
                dialog.dismiss();
                ColorOption item = (ColorOption)choices[which];
                // The number given to SettingsUpdateTask differs per setting: 17 here, 18 for dark
                // mode, 20 for theme.
                CommonUtils.launch(ContextUtils.scopeOf(fragment), null, null, new SettingsUpdateTask(fragment, item, null, 17), 3);
                return;
            }
            case 2: {
                dialog.dismiss();
                DarkModeOption item = (DarkModeOption)choices[which];
                CommonUtils.launch(ContextUtils.scopeOf(fragment), null, null, new SettingsUpdateTask(fragment, item, null, 18), 3);
                return;
            }
            case 3: {
                dialog.dismiss();
                DateFormatOption item = (DateFormatOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 4: {
                dialog.dismiss();
                DeletionDelayOption item = (DeletionDelayOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 5: {
                dialog.dismiss();
                FontSizeOption item = (FontSizeOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 6: {
                dialog.dismiss();
                Item item = (Item)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 7: {
                dialog.dismiss();
                MediaOpenOption item = (MediaOpenOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 8: {
                dialog.dismiss();
                NewNoteOption item = (NewNoteOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 9: {
                dialog.dismiss();
                PreviewOption item = (PreviewOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 10: {
                dialog.dismiss();
                ShowDateOption item = (ShowDateOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 11: {
                dialog.dismiss();
                SortNavOption item = (SortNavOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 12: {
                dialog.dismiss();
                GroupingOption item = (GroupingOption)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 13: {
                dialog.dismiss();
                Event item = (Event)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 14: {
                dialog.dismiss();
                Command item = (Command)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 15: {
                dialog.dismiss();
                SortOrder item = (SortOrder)choices[which];
                PropertyRef[] properties = SettingsFragment.propertyRefs;
                fragment.getPreferences().set(item);
                return;
            }
            case 16: {
                dialog.dismiss();
                ThemeOption item = (ThemeOption)choices[which];
                CommonUtils.launch(ContextUtils.scopeOf(fragment), null, null, new SettingsUpdateTask(fragment, item, null, 20), 3);
                return;
            }
        }
        // Every kind not matched above, not only 17, is handled as a time format choice.
        dialog.dismiss();
        TimeFormatOption item = (TimeFormatOption)choices[which];
        PropertyRef[] properties = SettingsFragment.propertyRefs;
        fragment.getPreferences().set(item);
    }
}
