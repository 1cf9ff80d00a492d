package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.reflect.KProperty;

import org.qosp.notes.R;
import org.qosp.notes.components.backup.BackupService;
import org.qosp.notes.components.backup.BackupService.Companion;
import org.qosp.notes.data.model.Notebook;
import org.qosp.notes.data.model.Tag;
import org.qosp.notes.ui.MainActivity;
import org.qosp.notes.ui.notebooks.ManageNotebooksFragment;
import org.qosp.notes.ui.notebooks.NotebookViewModel;
import org.qosp.notes.ui.recorder.RecordingFragment;
import org.qosp.notes.ui.SuspendAction;
import org.qosp.notes.ui.settings.SettingsFragment;
import org.qosp.notes.ui.sync.SyncSettingsFragment;
import org.qosp.notes.ui.tags.TagsFragment;

import unnamed.DispatchingCallbackParts.ClipDataBuilder;
import unnamed.DispatchingCallbackParts.ClipDataBuilderApi31;
import unnamed.DispatchingCallbackParts.ClipDataBuilderLegacy;
import unnamed.DispatchingCallbackParts.CollectionsUtil;
import unnamed.DispatchingCallbackParts.Decoration;
import unnamed.DispatchingCallbackParts.DimensionUtils;
import unnamed.DispatchingCallbackParts.Entry;
import unnamed.DispatchingCallbackParts.EventInfo;
import unnamed.DispatchingCallbackParts.Filter;
import unnamed.DispatchingCallbackParts.Layout;
import unnamed.DispatchingCallbackParts.Logger;
import unnamed.DispatchingCallbackParts.Matcher;
import unnamed.DispatchingCallbackParts.Note;
import unnamed.DispatchingCallbackParts.Offset;
import unnamed.DispatchingCallbackParts.ResultCallback;
import unnamed.DispatchingCallbackParts.Rule;
import unnamed.DispatchingCallbackParts.Setter;
import unnamed.DispatchingCallbackParts.TimeAdjuster;
import unnamed.DispatchingCallbackParts.Validation;
import unnamed.DispatchingCallbackParts.ViewModelScopes;
import unnamed.DispatchingCallbackParts.dk0;
import unnamed.DispatchingCallbackParts.dr2;
import unnamed.DispatchingCallbackParts.sj4;

/**
 * One class serves many callback interfaces. kind picks the branch, and target is cast to whatever
 * that branch expects, so a mismatched pair throws ClassCastException.
 */
public final class DispatchingCallback implements SupportSQLiteOpenHelper.Factory, ResultCallback, ActivityResultCallback, TimeAdjuster, Matcher, ShapeAppearanceModel.CornerSizeUnaryOperator, Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    /**
     * This constructor always sets kind to 4.
     */
    public DispatchingCallback(EventInfo eventInfo, Object target, long time) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchingCallback(EventInfo eventInfo, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long adjustTime(long j) {
        FlacStreamMetadata h = (FlacStreamMetadata) this.target;
        // Scales by timescale per million and clamps to [0, lengthUs - 1]. For example, j =
        // 2,000,000 with timescale 90,000 gives 180,000.
        return Util.constrainValue((j * h.sampleRate) / 1000000, 0, h.totalSamples - 1);
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = (Context) this.target;
        String str = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        callback.getClass();
        // A null or empty name logs an error and returns null instead of opening a helper.
        if (str != null && str.length() != 0) {
            return new FrameworkSQLiteOpenHelper(context, str, callback, true, true);
        }
        Logger.error("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public final int matches(Object obj) {
        Format h = (Format) this.target;
        MediaCodecInfo item = (MediaCodecInfo) obj;
        String str = item.mimeType;
        // The item must match the key directly or through Keys.keyOf. After that, accepts alone
        // decides between 1 and 0.
        if (!str.equals(h.sampleMimeType) && !str.equals(MediaCodecUtil.getAlternativeCodecMimeType(h))) {
            return 0;
        }
        if (item.isFormatFunctionallySupported(h)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onResult(Object obj) {
        Object target = this.target;
        // Kind 4 does nothing. Any kind not listed, including 0, falls to the filter branch.
        switch (this.kind) {
            case 2:
                Offset offset = (Offset) target;
                Layout layout = (Layout) obj;
                layout.x += offset.dx;
                layout.y += offset.dy;
                return;
            case 3:
                Decoration decoration = (Decoration) target;
                Layout layout2 = (Layout) obj;
                layout2.decoration = decoration;
                return;
            case 4:
                return;
            case 8:
                Rule rule = (Rule) target;
                Setter setter = (Setter) obj;
                setter.setRule(rule);
                return;
            case 9:
                List list = (List) target;
                ((Setter) obj).setItems(list);
                return;
            case 10:
                Entry entry = (Entry) target;
                ((Setter) obj).setEntry(entry);
                return;
            case 11:
                Note note = (Note) target;
                ((Setter) obj).setRule(note.state.rule);
                return;
            default:
                Filter filter = (Filter) target;
                ((Setter) obj).setFilter(filter);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Fragment backupFragment = (Fragment) obj2;
                Uri uri = (Uri) obj;
                // A null Uri does nothing.
                if (uri != null) {
                    Object host = backupFragment.getHost();
                    host.getClass();
                    MainActivity mainActivity = (MainActivity) host;
                    Companion companion = BackupService.Companion;
                    Set list = ((NoteActionsModel) mainActivity.state.getValue()).notes;
                    companion.getClass();
                    Intent intent = new Intent(mainActivity, BackupService.class);
                    intent.putExtra("ACTION", RestoreMode.BACKUP);
                    // The notes extra is left out when there is no notes set, and the set is
                    // copied into an ArrayList as putParcelableArrayListExtra requires.
                    if (list != null) {
                        intent.putParcelableArrayListExtra("NOTES", new ArrayList(list));
                    }
                    intent.putExtra("URI_EXTRA", uri);
                    mainActivity.startService(intent);
                    return;
                }
                return;
            case 7:
                Options options = (Options) obj2;
                Boolean bool = (Boolean) obj;
                bool.getClass();
                // Granted does nothing; denied dismisses the dialog.
                if (bool.booleanValue()) {
                    return;
                }
                options.closeDialog(false, false);
                return;
            case 19:
                RecordingFragment recordingFragment = (RecordingFragment) obj2;
                Boolean hasPermission = (Boolean) obj;
                hasPermission.getClass();
                if (hasPermission.booleanValue()) {
                    recordingFragment.startRecording();
                    return;
                } else {
                    recordingFragment.closeDialog(false, false);
                    return;
                }
            case 20:
                Fragment settingsFragment = (SettingsFragment) obj2;
                Uri uri2 = (Uri) obj;
                KProperty[] properties = SettingsFragment.propertyRefs;
                if (uri2 != null) {
                    Object host2 = settingsFragment.getHost();
                    host2.getClass();
                    MainActivity mainActivity2 = (MainActivity) host2;
                    Companion companion2 = BackupService.Companion;
                    companion2.getClass();
                    Intent intent2 = new Intent(mainActivity2, BackupService.class);
                    intent2.putExtra("ACTION", RestoreMode.RESTORE);
                    intent2.putExtra("URI_EXTRA", uri2);
                    mainActivity2.startService(intent2);
                    return;
                }
                return;
            default:
                SyncSettingsFragment fragment = (SyncSettingsFragment) obj2;
                Uri data = (Uri) obj;
                if (data != null) {
                    Uri location = fragment.location;
                    String previousLocation;
                    // With no stored location the previous value is "", so any non-empty new
                    // location counts as a change.
                    if (location == null || (previousLocation = location.toString()) == null) {
                        previousLocation = "";
                    }
                    String uriString = data.toString();
                    uriString.getClass();
                    SyncSettingsModel syncViewModel = fragment.getViewModel();
                    syncViewModel.getClass();
                    // The new location is always stored, but the second job is launched only when
                    // the location actually changed.
                    dr2.N(ViewModelScopes.getViewModelScope(syncViewModel),
                            null, null, new SuspendAction(syncViewModel, uriString, null, 21), 3);
                    Log.i(fragment.TAG, "Storing location: " + data);
                    SyncSettingsModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    if (!uriString.equals(previousLocation)) {
                        dr2.N(ViewModelScopes.getViewModelScope(viewModel),
                                dk0.i,
                                null, new NextcloudSetup(viewModel, 1), 2);
                    }
                    Context context = fragment.getContext();
                    if (context != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        if (contentResolver != null) {
                            // Flag 3 combines the read and write grant flags, keeping access to
                            // the Uri after the app restarts.
                            contentResolver.takePersistableUriPermission(data, 3);
                        }
                    }
                } else {
                    KProperty[] properties2 = SyncSettingsFragment.delegatedProperties;
                }
                return;
        }
    }

    @Override
    public final CornerSize apply(CornerSize scale) {
        RectF h = (RectF) this.target;
        if (scale instanceof RelativeCornerSize) {
            return (RelativeCornerSize) scale;
        }
        // A non-fixed scale becomes fixed relative to the shorter side. For example, a computed 50
        // on a 100 by 200 rect gives 0.5.
        return new RelativeCornerSize(scale.getCornerSize(h) / Math.min(h.width(), h.height()));
    }

    public final boolean commitContent(InputContentInfoCompat holder, int flags, Bundle bundle) {
        View h = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 25, content flagged 1 needs its permission requested first. A failed request
        // rejects the whole commit.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                holder.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) holder.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, not modified.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat content = holder;
        ClipData data = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ClipDataBuilder g;
        if (sdkInt >= 31) {
            g = new ClipDataBuilderApi31(data, 2);
        } else {
            g = new ClipDataBuilderLegacy();
            ((ClipDataBuilderLegacy) g).data = data;
            ((ClipDataBuilderLegacy) g).flags = 2;
        }
        g.setLinkUri(content.getLinkUri());
        g.setExtras(bundle);
        // True only when the receiver consumed everything, meaning no remaining content came back.
        return ViewCompat.performReceiveContent(h, g.build()) == null;
    }

    public final void setDisplay(Display display) {
        sj4 h = (sj4) this.target;
        h.getClass();
        if (display != null) {
            // Frame period in nanoseconds, plus 80% of it. For example, 60 Hz gives 16,666,666 and
            // 13,333,333.
            h.k = (long) (1.0E9 / display.getRefreshRate());
            h.l = (h.k * 80) / 100;
            return;
        }
        Validation.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Both values get the same sentinel, so neither keeps a period from an earlier display.
        h.k = -9223372036854775807L;
        h.l = -9223372036854775807L;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View h = (View) this.target;
        int i = MainActivity.$stable;
        view.getClass();
        // Only top padding is applied from the insets; the other sides are reset to 0.
        h.setPadding(0, insets.getInsets(519).top, 0, 0);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object obj = this.target;
        // Kind 16 handles notebooks and every other kind handles tags. Either branch reports the
        // click as handled, even for unknown ids.
        switch (this.kind) {
            case 16:
                ManageNotebooksFragment manageNotebooksFragment = (ManageNotebooksFragment) obj;
                KProperty[] properties = ManageNotebooksFragment.delegatedProperties;
                int id = menuItem.getItemId();
                if (id == R.id.action_delete) {
                    NotebookViewModel notebookViewModel = (NotebookViewModel) manageNotebooksFragment.viewModel.getValue();
                    SelectableAdapter expandableRecyclerAdapter = manageNotebooksFragment.adapter;
                    if (expandableRecyclerAdapter != null) {
                        List selectedItems = expandableRecyclerAdapter.getSelectedItems();
                        Object[] presetArray = new Notebook[0];
                        Object[] array = selectedItems.toArray(presetArray);
                        // The selection is copied into a new array before it is handed to the
                        // coroutine.
                        Notebook[] notebookArr = Arrays.copyOf((Notebook[]) array, ((Notebook[]) array).length);
                        notebookViewModel.getClass();
                        dr2.N(ViewModelScopes.getViewModelScope(notebookViewModel),
                                dk0.i,
                                null, new SuspendAction(notebookViewModel, notebookArr, null, 3), 2);
                    } else {
                        // A null adapter fails here instead of silently ignoring the delete.
                        DimensionUtils.fail("adapter");
                        throw null;
                    }
                } else if (id == R.id.action_select_all) {
                    SelectableAdapter expandableRecyclerAdapter2 =
                            manageNotebooksFragment.adapter;
                    if (expandableRecyclerAdapter2 != null) {
                        expandableRecyclerAdapter2.selectAll();
                    } else {
                        DimensionUtils.fail("adapter");
                        throw null;
                    }
                }
                return true;
            default:
                TagsFragment tagsFragment = (TagsFragment) obj;
                KProperty[] properties2 = TagsFragment.delegatedProperties;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_delete) {
                    TagsViewModel c = tagsFragment.getViewModel();
                    SelectableAdapter expandableRecyclerAdapter3 = tagsFragment.adapter;
                    if (expandableRecyclerAdapter3 == null) {
                        DimensionUtils.fail("adapter");
                        throw null;
                    }
                    Iterable selectedItems2 = expandableRecyclerAdapter3.getSelectedItems();
                    ArrayList list = new ArrayList(CollectionsUtil.sizeOrDefault(selectedItems2, 10));
                    Iterator<SelectedTag> it = ((Iterable<SelectedTag>)selectedItems2).iterator();
                    while (it.hasNext()) {
                        list.add(it.next().tag);
                    }
                    Object[] array2 = list.toArray(new Tag[0]);
                    Tag[] tags = Arrays.copyOf((Tag[]) array2, ((Tag[]) array2).length);
                    c.getClass();
                    dr2.N(ViewModelScopes.getViewModelScope(c), dk0.i, null, new TagAction(c, tags, null, 0), 2);
                } else if (itemId == R.id.action_select_all) {
                    SelectableAdapter expandableRecyclerAdapter4 = tagsFragment.adapter;
                    if (expandableRecyclerAdapter4 != null) {
                        expandableRecyclerAdapter4.selectAll();
                    } else {
                        DimensionUtils.fail("adapter");
                        throw null;
                    }
                }
                return true;
        }
    }
}
