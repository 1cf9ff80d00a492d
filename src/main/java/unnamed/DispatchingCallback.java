/*
 * Adapts one stored target object to several callback interfaces, covering SQLite helper creation,
 * media timing and codec matching, activity results, menu clicks, corner sizes and window insets.
 * Each method casts target to the type it needs, so a caller must only invoke the interface that
 * matches the target it supplied; a mismatch ends in ClassCastException. onResult,
 * onActivityResult and onMenuItemClick also branch on kind. The constructors set kind once and
 * never change it, so no other state is kept and no call order is required.
 */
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
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.C;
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import org.qosp.notes.R;
import org.qosp.notes.components.backup.BackupService;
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
import unnamed.DispatchingCallbackParts.Decoration;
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
import unnamed.DispatchingCallbackParts.CoroutineBuilders;
import unnamed.DispatchingCallbackParts.FrameReleaseTiming;
import unnamed.DispatchingCallbackParts.MediaLog;

public final class DispatchingCallback implements SupportSQLiteOpenHelper.Factory, ResultCallback, ActivityResultCallback, TimeAdjuster, Matcher, ShapeAppearanceModel.CornerSizeUnaryOperator, Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {
    /**
     * Picks the case in the methods that switch on it. Methods that do not switch never read it.
     */
    public final int kind;
    public final Object target;

    /**
     * Always sets kind 4, the case in which onResult returns without touching its listener.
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
    public final long adjustTime(long timeUs) {
        FlacStreamMetadata metadata = (FlacStreamMetadata) this.target;
        // Scales by sampleRate per million and clamps to [0, totalSamples - 1]. For example, timeUs =
        // 2,000,000 with sampleRate 90,000 gives 180,000.
        return Util.constrainValue((timeUs * metadata.sampleRate) / C.MICROS_PER_SECOND, 0, metadata.totalSamples - 1);
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Returns a FrameworkSQLiteOpenHelper for the target context only when the configuration
        // names a database. A null or empty name logs an error and returns null instead.
        Context context = (Context) this.target;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // getClass() throws NullPointerException for a missing callback, before the name is
        // checked.
        callback.getClass();
        if (name != null && name.length() != 0) {
            return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
        }
        Logger.error("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public final int matches(Object candidate) {
        Format format = (Format) this.target;
        MediaCodecInfo item = (MediaCodecInfo) candidate;
        String mimeType = item.mimeType;
        // The codec must take the format's MIME type or its alternative codec MIME type. After that,
        // isFormatFunctionallySupported alone decides between 1 and 0.
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
            return 0;
        }
        if (item.isFormatFunctionallySupported(format)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onResult(Object listener) {
        Object target = this.target;
        switch (this.kind) {
            case 2:
                Offset offset = (Offset) target;
                Layout layout = (Layout) listener;
                // Shifts the position rather than setting it: x 10 with dx 5 becomes 15, and a
                // second call would make it 20.
                layout.x += offset.dx;
                layout.y += offset.dy;
                return;
            case 3:
                Decoration decoration = (Decoration) target;
                Layout layout2 = (Layout) listener;
                layout2.decoration = decoration;
                return;
            case 4:
                return;
            case 8:
                Rule rule = (Rule) target;
                Setter setter = (Setter) listener;
                setter.setRule(rule);
                return;
            case 9:
                List list = (List) target;
                ((Setter) listener).setItems(list);
                return;
            case 10:
                Entry entry = (Entry) target;
                ((Setter) listener).setEntry(entry);
                return;
            case 11:
                Note note = (Note) target;
                ((Setter) listener).setRule(note.state.rule);
                return;
            default:
                // Every kind not listed above, such as 0 or 1, lands here and expects the target
                // to be a Filter.
                Filter filter = (Filter) target;
                ((Setter) listener).setFilter(filter);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Fragment backupFragment = (Fragment) target;
                Uri uri = (Uri) result;
                if (uri != null) {
                    Object host = backupFragment.getHost();
                    // getHost() returns null for a fragment that is not attached, and getClass()
                    // then throws NullPointerException before any service starts.
                    host.getClass();
                    MainActivity mainActivity = (MainActivity) host;
                    Set notes = ((NoteActionsModel) mainActivity.state.getValue()).notes;
                    Intent intent = new Intent(mainActivity, BackupService.class);
                    intent.putExtra("ACTION", RestoreMode.BACKUP);
                    // Without a notes set the intent carries no NOTES extra. A set is copied into
                    // an ArrayList because the extra takes a list.
                    if (notes != null) {
                        intent.putParcelableArrayListExtra("NOTES", new ArrayList(notes));
                    }
                    intent.putExtra("URI_EXTRA", uri);
                    mainActivity.startService(intent);
                    return;
                }
                return;
            case 7:
                Options options = (Options) target;
                Boolean granted = (Boolean) result;
                granted.getClass();
                // Only a denied result acts here; it closes the dialog with both flags false.
                if (granted.booleanValue()) {
                    return;
                }
                options.closeDialog(false, false);
                return;
            case 19:
                RecordingFragment recordingFragment = (RecordingFragment) target;
                Boolean hasPermission = (Boolean) result;
                hasPermission.getClass();
                if (hasPermission.booleanValue()) {
                    recordingFragment.startRecording();
                    return;
                } else {
                    recordingFragment.closeDialog(false, false);
                    return;
                }
            case 20:
                // Unlike kind 0, this intent carries only the RESTORE action and the picked Uri,
                // with no notes.
                Fragment settingsFragment = (SettingsFragment) target;
                Uri uri2 = (Uri) result;
                if (uri2 != null) {
                    Object host2 = settingsFragment.getHost();
                    host2.getClass();
                    MainActivity mainActivity2 = (MainActivity) host2;
                    Intent intent2 = new Intent(mainActivity2, BackupService.class);
                    intent2.putExtra("ACTION", RestoreMode.RESTORE);
                    intent2.putExtra("URI_EXTRA", uri2);
                    mainActivity2.startService(intent2);
                    return;
                }
                return;
            default:
                SyncSettingsFragment fragment = (SyncSettingsFragment) target;
                Uri data = (Uri) result;
                if (data != null) {
                    Uri location = fragment.location;
                    String previousLocation;
                    // A missing old location, or one whose text is null, counts as the empty
                    // string. A first pick therefore always differs from it and triggers the
                    // launch further down.
                    if (location == null || (previousLocation = location.toString()) == null) {
                        previousLocation = "";
                    }
                    String uriString = data.toString();
                    uriString.getClass();
                    SyncSettingsModel syncViewModel = fragment.getViewModel();
                    syncViewModel.getClass();
                    // Launches a SuspendAction with the new string in the view model's scope.
                    // previousLocation was captured on entry, so the comparison below still uses
                    // the location as it was before this result.
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(syncViewModel),
                            null, null, new SuspendAction(syncViewModel, uriString, null, 21), 3);
                    Log.i(fragment.TAG, "Storing location: " + data);
                    SyncSettingsModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    // ClearSyncData runs on the IO dispatcher only when the location changed.
                    // Picking the same location again skips it.
                    if (!uriString.equals(previousLocation)) {
                        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel),
                                Dispatchers.getIO(),
                                null, new ClearSyncData(viewModel, 1), 2);
                    }
                    // Read and write access to the picked Uri is taken as a persistable grant, so
                    // it stays valid after this result. This step is skipped when the fragment has
                    // no context or no resolver.
                    Context context = fragment.getContext();
                    if (context != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        if (contentResolver != null) {
                            contentResolver.takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final CornerSize apply(CornerSize scale) {
        RectF bounds = (RectF) this.target;
        if (scale instanceof RelativeCornerSize) {
            return scale;
        }
        return new RelativeCornerSize(scale.getCornerSize(bounds) / Math.min(bounds.width(), bounds.height()));
    }

    /**
     * Turns IME-committed content into a ContentInfoCompat and offers it to the target view. It
     * returns true only when performReceiveContent returns null, that is, when nothing of the
     * content was left unconsumed.
     */
    public final boolean commitContent(InputContentInfoCompat holder, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 25, content flagged INPUT_CONTENT_GRANT_READ_URI_PERMISSION needs its permission requested first. A failed request
        // rejects the whole commit.
        if (sdkInt >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                holder.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) holder.unwrap();
            // The caller's bundle is copied and never modified; the content info is added only to
            // the copy.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The ClipData holds a single item, the content URI, described by the content's
        // description.
        ClipData data = new ClipData(holder.getDescription(), new ClipData.Item(holder.getContentUri()));
        ClipDataBuilder builder;
        // API 31 and up use ClipDataBuilderApi31, and older levels use the legacy builder with its
        // data and flags fields set directly. Both mark the source as SOURCE_INPUT_METHOD.
        if (sdkInt >= 31) {
            builder = new ClipDataBuilderApi31(data, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            builder = new ClipDataBuilderLegacy();
            ((ClipDataBuilderLegacy) builder).data = data;
            ((ClipDataBuilderLegacy) builder).flags = ContentInfoCompat.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(holder.getLinkUri());
        // When the permission step did not run, this is the caller's original bundle, null
        // included.
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Derives the vsync period in nanoseconds from the refresh rate and sets the offset to 80
     * percent of it. Multiplying before dividing keeps integer precision: at 60 Hz, 1e9 / 60
     * truncates to 16,666,666 and the offset to 13,333,332. A null display logs a warning and sets
     * both values to C.TIME_UNSET.
     */
    public final void setDisplay(Display display) {
        FrameReleaseTiming timing = (FrameReleaseTiming) this.target;
        timing.getClass();
        if (display != null) {
            timing.vsyncDurationNs = (long) (1.0E9 / display.getRefreshRate());
            timing.vsyncOffsetNs = (timing.vsyncDurationNs * 80) / 100;
            return;
        }
        MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        timing.vsyncDurationNs = C.TIME_UNSET;
        timing.vsyncOffsetNs = C.TIME_UNSET;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View paddedView = (View) this.target;
        view.getClass();
        paddedView.setPadding(0, insets.getInsets(519).top, 0, 0);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object target = this.target;
        switch (this.kind) {
            case 16:
                ManageNotebooksFragment manageNotebooksFragment = (ManageNotebooksFragment) target;
                int id = menuItem.getItemId();
                if (id == R.id.action_delete) {
                    NotebookViewModel notebookViewModel = (NotebookViewModel) manageNotebooksFragment.viewModel.getValue();
                    SelectableAdapter adapter = manageNotebooksFragment.adapter;
                    // An unset adapter throws UninitializedPropertyAccessException, and nothing is
                    // launched.
                    if (adapter != null) {
                        List selectedItems = adapter.getSelectedItems();
                        // toArray with an empty Notebook array yields a Notebook[] sized to the
                        // selection. copyOf then hands a fresh array of the same length to the
                        // action, which is launched on the IO dispatcher.
                        Object[] presetArray = new Notebook[0];
                        Object[] array = selectedItems.toArray(presetArray);
                        Notebook[] notebookArr = Arrays.copyOf((Notebook[]) array, ((Notebook[]) array).length);
                        notebookViewModel.getClass();
                        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(notebookViewModel),
                                Dispatchers.getIO(),
                                null, new SuspendAction(notebookViewModel, notebookArr, null, 3), 2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else if (id == R.id.action_select_all) {
                    SelectableAdapter adapter =
                            manageNotebooksFragment.adapter;
                    if (adapter != null) {
                        adapter.selectAll();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                return true;
            default:
                TagsFragment tagsFragment = (TagsFragment) target;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_delete) {
                    TagsViewModel tagsViewModel = tagsFragment.getViewModel();
                    SelectableAdapter adapter = tagsFragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Iterable selectedItems2 = adapter.getSelectedItems();
                    // The initial capacity is the selection's size, or 10 when the selection is
                    // not a Collection.
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems2, 10));
                    Iterator<SelectedTag> it = ((Iterable<SelectedTag>)selectedItems2).iterator();
                    while (it.hasNext()) {
                        // Each SelectedTag is unwrapped to its Tag before the list is turned into
                        // a Tag array for the action.
                        list.add(it.next().tag);
                    }
                    Object[] array2 = list.toArray(new Tag[0]);
                    Tag[] tags = Arrays.copyOf((Tag[]) array2, ((Tag[]) array2).length);
                    tagsViewModel.getClass();
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(tagsViewModel), Dispatchers.getIO(), null, new TagAction(tagsViewModel, tags, null, 0), 2);
                } else if (itemId == R.id.action_select_all) {
                    SelectableAdapter adapter = tagsFragment.adapter;
                    if (adapter != null) {
                        adapter.selectAll();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                return true;
        }
    }
}
