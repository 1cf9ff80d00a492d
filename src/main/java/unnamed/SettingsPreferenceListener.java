/*
 * Handles clicks on settings rows for one SettingsFragment, and the index fixed at construction
 * chooses the action. Most indices open a single-choice dialog for one preference enum. The stored
 * value from fragment.preferences picks the checked row, and the enum constants become the row
 * labels. A SettingsChoiceListener gets the same values array plus a per-dialog selector number.
 * Indices 0 and 11 call launch(null) on one of the fragment's launchers, and 9 starts a coroutine.
 * Indices 2 and 14 label their rows with the current date or time, formatted by each option's
 * pattern. Every click rebuilds its lists, so preferences and strings are read fresh.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.enums.EnumEntries;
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
import org.qosp.notes.ui.settings.SettingsTask;

/**
 * Holds no state besides its two final fields, so one instance can be attached to a view and
 * reused across clicks.
 */
public final class SettingsPreferenceListener implements View.OnClickListener {
    /**
     * Never changes after construction, so each click on the same listener takes the same branch.
     * Values outside 0 to 19, negatives included, reach the default branch, which offers
     * DarkModeOption.
     */
    public final int index;
    /**
     * Source of preferences, context, strings, launchers and the lifecycle scope for every branch,
     * held for as long as the listener lives.
     */
    public final SettingsFragment fragment;

    /**
     * index should be 0 to 19 to reach a specific case. Any other value, including 20, falls through
     * to the spell-check language dialog.
     */
    public SettingsPreferenceListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Each branch returns right after starting its one action, so a click never runs two. The
     * dialog branches share one shape: a checked index, a label array, a titled builder, a choice
     * listener, a shared negative button and show().
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int index = this.index;
        // One dismiss-only listener is shared by every dialog's negative button. It closes the
        // dialog without touching preferences, so backing out keeps the stored value.
        DialogInterface.OnClickListener dismissListener = (dialog, which) -> dialog.dismiss();
        SettingsFragment settingsFragment = this.fragment;
        switch (index) {
            case 0:
                // No input is passed, and whatever the launcher returns is handled by its own
                // callback, not by this class.
                settingsFragment.openLauncher.launch(null);
                return;
            case 1: {
                // The checked row comes from where this value sits in values(). If it is missing,
                // including when it is null, indexOf gives -1 and the dialog opens with no row
                // selected.
                LayoutMode current = settingsFragment.preferences.layoutMode;
                LayoutMode[] values = LayoutMode.values();
                int checked = ArraysKt.indexOf(values, current);
                // Copies every constant in declaration order. Row n of the dialog is therefore
                // values[n], the same array handed to the choice listener, so a clicked position
                // maps straight back to a constant.
                ArrayList options = new ArrayList();
                for (LayoutMode value : values) {
                    options.add(value);
                }
                // Only a capacity hint: options is a Collection, so its size is used, and 10
                // applies only to non-collections.
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    // A constant implementing HasLabel shows its string resource. Any other
                    // constant still gets a row, but with an empty label, so row positions stay
                    // aligned with values.
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                // Converting with a zero-length array yields a String[] of exactly labels.size()
                // entries, one per constant.
                String[] items = (String[]) labels.toArray(new String[0]);
                // A theme id of 0 keeps the context's default Material dialog theme. The title
                // comes from a string resource.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952135));
                // The last argument (7 here) tells the listener what to do with a pick. Each
                // dialog branch passes a different number from 0 to 17, so a copied branch must
                // get its own number.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 7));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                // Nothing is retained, so each click builds and shows a new dialog.
                builder.show();
                return;
            }
            case 2: {
                // Read once per click, so every row formats the same instant.
                LocalDate date = LocalDate.now();
                // getEntries() has the same order as values(), so formatted row n matches
                // values[n] and the checked index lines up.
                EnumEntries entries = DateFormatOption.getEntries();
                ArrayList formatted = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (DateFormatOption option : (Iterable<DateFormatOption>) entries) {
                    // Each option's pattern resource is parsed by DateTimeFormatter.ofPattern. A
                    // malformed pattern throws IllegalArgumentException, which ends the click
                    // before any dialog is built.
                    formatted.add(DateTimeFormatter.ofPattern(settingsFragment.getString(option.patternRes)).format(date));
                }
                String[] items = (String[]) formatted.toArray(new String[0]);
                DateFormatOption current = settingsFragment.preferences.dateFormat;
                DateFormatOption[] values = DateFormatOption.values();
                // Looked up in values(), the same order the formatted rows were built in.
                int checked = ArraysKt.indexOf(values, current);
                // Falls back to the option labels when no formatted samples are available
                if (items == null) {
                    ArrayList options = new ArrayList();
                    for (DateFormatOption value : values) {
                        options.add(value);
                    }
                    ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                    int size = options.size();
                    int position = 0;
                    while (position < size) {
                        Object option = options.get(position);
                        position++;
                        Enum entry = (Enum) option;
                        labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                    }
                    items = (String[]) labels.toArray(new String[0]);
                }
                // The title string differs from the layout dialog, but the rest of the dialog is
                // built the same way.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952102));
                // Selector 3, paired with the DateFormatOption array.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 3));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 3: {
                // Labels for ThemeColor are built the same way as in the layout branch, so
                // constants without HasLabel show blank rows.
                ThemeColor current = settingsFragment.preferences.themeColor;
                ThemeColor[] values = ThemeColor.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (ThemeColor value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952168));
                // Selector 16, paired with ThemeColor.values().
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 16));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 4: {
                // A stored SyncMode that is not among values() leaves no row checked.
                SyncMode current = settingsFragment.preferences.syncMode;
                SyncMode[] values = SyncMode.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (SyncMode value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952161));
                // Selector 14 for the SyncMode array.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 14));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 5: {
                // Rows follow the declaration order of SyncInterval, not sorted by duration.
                SyncInterval current = settingsFragment.preferences.syncInterval;
                SyncInterval[] values = SyncInterval.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (SyncInterval value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952154));
                // Selector 13 for the SyncInterval array.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 13));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 6: {
                // NoteOpenMode rows, with labels taken from HasLabel resources.
                NoteOpenMode current = settingsFragment.preferences.noteOpenMode;
                NoteOpenMode[] values = NoteOpenMode.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (NoteOpenMode value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952142));
                // Selector 8 for NoteOpenMode.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 8));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 7: {
                // BackupMode rows are built the same way; only a constant's position in values()
                // decides which row is checked.
                BackupMode current = settingsFragment.preferences.backupMode;
                BackupMode[] values = BackupMode.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (BackupMode value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952076));
                // Selector 0 for BackupMode.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 0));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 8: {
                // The current value of the Item preference is matched against Item.values().
                Item current = settingsFragment.preferences.item;
                Item[] values = Item.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (Item value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952132));
                // Selector 6 for the Item array.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 6));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 9: {
                // EmptyCoroutineContext adds nothing, so SettingsTask runs in the fragment
                // lifecycle scope's own context and is cancelled when that lifecycle is destroyed.
                // onClick returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsTask());
                return;
            }
            case 10: {
                // Index 10 picks the colour scheme. values holds only the supported schemes, so the
                // checked row and the picked row index the labels' own list.
                ColorOption current = settingsFragment.preferences.colorScheme;
                // Unsupported options are dropped before indexOf. A stored scheme that is no
                // longer supported therefore gives checked -1, and the dialog opens with nothing
                // selected.
                ColorOption[] values = Arrays.stream(ColorOption.values()).filter(ColorOption::isSupported).toArray(ColorOption[]::new);
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (ColorOption value : values) {
                    // Every element has already passed the filter, so all of them are kept and
                    // labels match the filtered values one to one.
                    if (value == null || value.isSupported()) {
                        options.add(value);
                    }
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952084));
                // The filtered array goes to the listener, so positions count only supported
                // schemes. If the second of three is unsupported, row 1 is the third constant.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 1));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 11: {
                // Cleared before launching, so the launcher's result handling starts from null
                // instead of a value left over from an earlier pick.
                settingsFragment.getModel().pendingValue = null;
                // launch(null) again takes no input; the launcher's own callback deals with the
                // result.
                settingsFragment.pickLauncher.launch(null);
                return;
            }
            case 12: {
                // FontSize rows follow enum declaration order, whatever the sizes are.
                FontSize current = settingsFragment.preferences.fontSize;
                FontSize[] values = FontSize.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (FontSize value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952122));
                // Selector 5 for FontSize.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 5));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 13: {
                // SwipeAction rows, with the stored action checked when it is found.
                SwipeAction current = settingsFragment.preferences.swipeAction;
                SwipeAction[] values = SwipeAction.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (SwipeAction value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952152));
                // Selector 10 for SwipeAction.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 10));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 14: {
                // Read once so all rows show the same time. Formatting a LocalTime with a pattern
                // containing date fields, such as year, throws UnsupportedTemporalTypeException.
                LocalTime time = LocalTime.now();
                EnumEntries entries = TimeFormatOption.getEntries();
                ArrayList formatted = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (TimeFormatOption option : (Iterable<TimeFormatOption>) entries) {
                    // Row order follows getEntries(), which matches values(), so checked and
                    // picked positions refer to the same constants.
                    formatted.add(DateTimeFormatter.ofPattern(settingsFragment.getString(option.patternRes)).format(time));
                }
                String[] items = (String[]) formatted.toArray(new String[0]);
                TimeFormatOption current = settingsFragment.preferences.timeFormat;
                TimeFormatOption[] values = TimeFormatOption.values();
                // The checked index comes from values() order, the same order as the formatted
                // rows.
                int checked = ArraysKt.indexOf(values, current);
                // Falls back to the option labels when no formatted samples are available
                if (items == null) {
                    ArrayList options = new ArrayList();
                    for (TimeFormatOption value : values) {
                        options.add(value);
                    }
                    ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                    int size = options.size();
                    int position = 0;
                    while (position < size) {
                        Object option = options.get(position);
                        position++;
                        Enum entry = (Enum) option;
                        labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                    }
                    items = (String[]) labels.toArray(new String[0]);
                }
                // Title from a string resource; the dialog is built as in the date branch.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952172));
                // Selector 17 for TimeFormatOption, the highest number passed in this method.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 17));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 15: {
                // PreviewMode rows, labelled through HasLabel.
                PreviewMode current = settingsFragment.preferences.previewMode;
                PreviewMode[] values = PreviewMode.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (PreviewMode value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952147));
                // Selector 9 for PreviewMode.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 9));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 16: {
                // StartScreen rows, in declaration order.
                StartScreen current = settingsFragment.preferences.startScreen;
                StartScreen[] values = StartScreen.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (StartScreen value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952153));
                // Selector 11 for StartScreen.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 11));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 17: {
                // MediaOpenMode rows; an unmatched stored value checks no row.
                MediaOpenMode current = settingsFragment.preferences.mediaOpenMode;
                MediaOpenMode[] values = MediaOpenMode.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (MediaOpenMode value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952110));
                // Selector 12 for MediaOpenMode.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 12));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 18: {
                // DeletionDelay rows follow declaration order, not the length of the delay.
                DeletionDelay current = settingsFragment.preferences.deletionDelay;
                DeletionDelay[] values = DeletionDelay.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (DeletionDelay value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952103));
                // Selector 4 for DeletionDelay.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 4));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            case 19: {
                // SortOrder rows, with the current order checked when found.
                SortOrder current = settingsFragment.preferences.sortOrder;
                SortOrder[] values = SortOrder.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (SortOrder value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952162));
                // Selector 15 for SortOrder.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 15));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
            // Reached by any index outside 0 to 19. It offers DarkModeOption with the same dialog
            // shape as the other branches.
            default: {
                DarkModeOption current = settingsFragment.preferences.darkMode;
                DarkModeOption[] values = DarkModeOption.values();
                int checked = ArraysKt.indexOf(values, current);
                ArrayList options = new ArrayList();
                for (DarkModeOption value : values) {
                    options.add(value);
                }
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                int size = options.size();
                int position = 0;
                while (position < size) {
                    Object option = options.get(position);
                    position++;
                    Enum entry = (Enum) option;
                    labels.add(entry instanceof HasLabel ? settingsFragment.requireContext().getString(((HasLabel) entry).getLabelRes()) : "");
                }
                String[] items = (String[]) labels.toArray(new String[0]);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireContext(), 0).setTitle(settingsFragment.requireContext().getString(2131952101));
                // Selector 2 for DarkModeOption, paired with its full values() array.
                builder.setSingleChoiceItems(items, checked, new SettingsChoiceListener(values, settingsFragment, 2));
                builder.setNegativeButton(settingsFragment.getString(2131951672), dismissListener);
                builder.show();
                return;
            }
        }
    }
}
