/*
 * Bundles five unrelated callbacks into one class: a CallbackToFutureAdapter resolver that runs a
 * block on an executor, two media3 ListenerSet events, a factory that builds DefaultTrackSelector
 * track-info lists, and the note editor's toolbar menu-click handler. Each callback reads its
 * inputs from the two untyped fields, first and second, and casts them to the types it expects,
 * while classId picks between two variants inside attachCompleter and create. Several steps reach
 * private or package-private members of media3, Guava and androidx through LibraryAccess by name,
 * so those names and signatures must match the libraries in use. The menu handler edits the note
 * text in place and drives the editor's undo/redo history.
 */
package unnamed;

import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.ViewGroup;

import android.util.SparseArray;

import androidx.appcompat.widget.Toolbar;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.os.BundleKt;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.work.DirectExecutor;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.qosp.notes.R;
import org.qosp.notes.ui.editor.EditorFragment;
import org.qosp.notes.ui.utils.views.ExtendedEditText;

public final class EditorMenuHandler implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, TrackInfoFactory, Toolbar.OnMenuItemClickListener,
        ListenerSet.IterationFinishedEvent {
    // Selects which of the merged callbacks this instance implements.
    public final int classId;
    /**
     * Context object whose type depends on the callback used: an Executor for attachCompleter, an
     * EventTime for invoke(listener), DefaultTrackSelector.Parameters for create, a
     * DefaultAnalyticsCollector for invoke(listener, flags) and an EditorFragment for
     * onMenuItemClick.
     */
    public final Object first;
    /**
     * Companion object, cast per callback to a Function0 block, a MediaLoadData, an int[] of
     * mixed-MIME-type support or a String language, a Player, or an EditorBinding.
     */
    public final Object second;

    /**
     * Stores the three values without checks, so a wrong pairing of classId and objects only shows
     * up later as a ClassCastException inside the callback that is called.
     */
    public EditorMenuHandler(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    /**
     * The returned object is the debug tag CallbackToFutureAdapter attaches to the future it
     * builds, so kind 5 tags its future "setForegroundAsync" and every other kind uses Unit.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Both branches share a pattern. They create a fresh flag, hand the same flag to the
        // cancel listener and to the submitted task, then submit on the executor held in first.
        // They differ only in the work block they run and the returned value.
        int kind = this.classId;
        // A direct executor runs the cancel listener on whichever thread cancels the future, so
        // the flag is set right away instead of waiting for another executor.
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        Object block = this.second;
        Executor executor = (Executor) this.first;
        switch (kind) {
            case 5:
                Function0 foregroundOperation = (Function0) block;
                // One flag per call, passed both to the cancel listener and to the CompleterTask,
                // so both work on the same object.
                AtomicBoolean cancelled = new AtomicBoolean(false);

                Runnable cancelListener = () -> cancelled.set(true);
                // The cancellation future may be null; then no cancel listener is added and the
                // task still runs.
                ResolvableFuture cancellationFuture = cancellationFuture(completer);
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancelListener, directExecutor);
                }

                // The listener is registered before the task is submitted, so a cancellation that
                // happens while the task is queued or running already has a listener in place to
                // set the flag.
                executor.execute(new CompleterTask(cancelled, completer, foregroundOperation));
                return "setForegroundAsync";
            default:
                Function0 operation = (Function0) block;

                AtomicBoolean cancelledFlag = new AtomicBoolean(false);
                Runnable setCancelledFlag = () -> cancelledFlag.set(true);
                ResolvableFuture flagCancellationFuture = cancellationFuture(completer);
                if (flagCancellationFuture != null) {
                    flagCancellationFuture.addListener(setCancelledFlag, directExecutor);
                }

                executor.execute(new CompleterTask(cancelledFlag, completer, operation));
                return Unit.INSTANCE;
        }
    }

    @Override
    public void invoke(Object listener) {
        // Records which format a load used: it looks up the playback session of the event's media
        // period, builds a PendingFormatUpdate from the track format, selection reason and session
        // id, and stores it in one of the listener's pending-format fields.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        MediaLoadData mediaLoadData = (MediaLoadData) this.second;
        // The listener given by the ListenerSet must be a MediaMetricsListener, otherwise the cast
        // throws.
        MediaMetricsListener metricsListener = (MediaMetricsListener) ((AnalyticsListener) listener);
        // With no mediaPeriodId nothing is written.
        MediaSource.MediaPeriodId periodId = eventTime.mediaPeriodId;
        if (periodId != null) {
            Format format = mediaLoadData.trackFormat;
            // getClass() here throws NullPointerException if trackFormat is null, before any
            // update is built.
            format.getClass();
            // Reads the listener's private session manager by field name; that name has to match
            // the media3 library in use.
            PlaybackSessionManager sessions = (PlaybackSessionManager) LibraryAccess.field(metricsListener, MediaMetricsListener.class, "sessionManager");
            Timeline timeline = eventTime.timeline;
            periodId.getClass();
            // The third argument is the session id string returned for the timeline and period, so
            // updates from different periods are tied to their own sessions.
            Object update = pendingFormatUpdate(format, mediaLoadData.trackSelectionReason, sessions.getSessionForMediaPeriodId(timeline, periodId));
            // Target 0 and 2 both write pendingVideoFormat, 1 writes pendingAudioFormat and 3 writes pendingTextFormat. Any other value is dropped.
            int target = mediaLoadData.trackType;
            if (target == 0) {
                LibraryAccess.setField(metricsListener, MediaMetricsListener.class, "pendingVideoFormat", update);
                return;
            }
            if (target == 1) {
                LibraryAccess.setField(metricsListener, MediaMetricsListener.class, "pendingAudioFormat", update);
            } else if (target != 2) {
                if (target != 3) {
                    return;
                }
                LibraryAccess.setField(metricsListener, MediaMetricsListener.class, "pendingTextFormat", update);
            } else {
                LibraryAccess.setField(metricsListener, MediaMetricsListener.class, "pendingVideoFormat", update);
            }
        }
    }

    @Override
    public ImmutableList create(int index, TrackGroup group, int[] formatSupport) {
        // Builds one track-info object per format in the group for the renderer at index, as a
        // video or a text list chosen by classId, and returns them in group order.
        int kind = this.classId;
        Object extra = this.second;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.first;
        switch (kind) {
            case 2:
                // The int[] is indexed by the renderer index, so it needs an entry for every
                // renderer this factory is called for.
                int mixedMimeTypeSupport = ((int[]) extra)[index];
                int maxW = parameters.viewportWidth;
                int maxH = parameters.viewportHeight;
                boolean respectOrientation = parameters.viewportOrientationMayChange;
                // Integer.MAX_VALUE here means no viewport limit or no format large enough was
                // found; it stays that way when either viewport side is unbounded.
                int bestArea = Integer.MAX_VALUE;
                
                // First pass to find bestArea if needed
                if (maxW != Integer.MAX_VALUE && maxH != Integer.MAX_VALUE) {
                    for (int i = 0; i < group.length; i++) {
                        Format source = group.getFormat(i);
                        int w = source.width;
                        int h = source.height;
                        // Formats with an unknown or zero width or height cannot be compared with
                        // the viewport and are skipped in this pass.
                        if (w > 0 && h > 0) {
                            int reqWidth = maxW;
                            int reqHeight = maxH;
                            // When orientation may change and the format and viewport differ in
                            // orientation, the viewport sides are swapped; for example a 1920x1080
                            // format against a 1080x1920 viewport is compared with 1920x1080.
                            if (respectOrientation && (w > h) != (maxW > maxH)) {
                                reqWidth = maxH;
                                reqHeight = maxW;
                            }
                            
                            int scaleDivWidth = w * reqHeight;
                            int scaleDivHeight = h * reqWidth;
                            // Fits the format's aspect ratio inside the viewport, rounding up; for
                            // a 1920x1080 format and a 1280x720 viewport both products are
                            // 1382400, so the fitted size is 1280 by ceil(1382400/1920) = 720.
                            Point scaledDims = (scaleDivWidth >= scaleDivHeight)
                                    ? new Point(reqWidth, Util.ceilDivide(scaleDivHeight, w))
                                    : new Point(Util.ceilDivide(scaleDivWidth, h), reqHeight);
                            
                            // A format counts if it is at least 98% of the fitted size on both
                            // sides; 1920x1080 passes against 1280x720 (1254 and 705 needed),
                            // while 1280x720 fails against 1920x1080 because it needs 1881 width.
                            if (w >= (int) (scaledDims.x * 0.98f) && h >= (int) (scaledDims.y * 0.98f)) {
                                int area = w * h;
                                if (area < bestArea) {
                                    bestArea = area;
                                }
                            }
                        }
                    }
                }

                Object[] trackInfos = new Object[4];
                int count = 0;

                for (int i = 0; i < group.length; i++) {
                    Format source = group.getFormat(i);
                    int w = source.width;
                    int h = source.height;
                    // Area is -1 when either side is unknown, so such a format can only be a best
                    // match when no limit was found.
                    int area = (w != -1 && h != -1) ? (w * h) : -1;

                    // Every format is suitable when no limit was found; otherwise only formats no
                    // larger than the smallest qualifying one are, e.g. with bestArea 2073600 a
                    // 1280x720 track qualifies and a 3840x2160 track does not.
                    boolean isBestMatch = (bestArea == Integer.MAX_VALUE) || (area != -1 && area <= bestArea);
                    // formatSupport is read at i, so it needs at least group.length entries.
                    Object trackInfo = videoTrackInfo(index, group, i, parameters, formatSupport[i], mixedMimeTypeSupport, isBestMatch);

                    int neededCapacity = count + 1;
                    // The buffer starts at 4 and is grown only when full. Only the first
                    // count slots are passed on.
                    if (trackInfos.length < neededCapacity) {
                        // expandedCapacity returns a new size of at least neededCapacity, so the
                        // copy always leaves room for the next element.
                        trackInfos = Arrays.copyOf(trackInfos, expandedCapacity(trackInfos.length, neededCapacity));
                    }
                    trackInfos[count++] = trackInfo;
                }

                // Only the first count slots become list elements, so the spare slots left by
                // growth are never visible to the caller.
                return asImmutableList(trackInfos, count);

            default:
                // In this variant the second object is a String given unchanged to every TextTrackInfo.
                String selectedAudioLanguage = (String) extra;
                Object[] textTrackInfos = new Object[4];
                int textCount = 0;

                for (int i = 0; i < group.length; i++) {
                    // Unlike the video variant, no viewport pass is made; each text track gets its
                    // own format support and the same language string.
                    Object trackInfo = textTrackInfo(index, group, i, parameters, formatSupport[i], selectedAudioLanguage);

                    int neededCapacity = textCount + 1;
                    if (textTrackInfos.length < neededCapacity) {
                        textTrackInfos = Arrays.copyOf(textTrackInfos, expandedCapacity(textTrackInfos.length, neededCapacity));
                    }
                    textTrackInfos[textCount++] = trackInfo;
                }
                return asImmutableList(textTrackInfos, textCount);
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // Forwards the end of a ListenerSet iteration to the listener's onEvents, combining the
        // collected flags with the collector's private eventTimes array, read by field name, and
        // the player from second.
        DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.first;
        Player player = (Player) this.second;
        ((AnalyticsListener) listener).onEvents(player, new AnalyticsListener.Events(flags,
                (SparseArray) LibraryAccess.field(collector, DefaultAnalyticsCollector.class, "eventTimes")));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Maps the seven formatting items to a MarkdownStyle and handles the rest inline; only the
        // formatting items reach the style branch and return true, while every other item, handled
        // or not, ends with false.
        EditorFragment editorFragment = (EditorFragment) this.first;
        EditorBinding binding = (EditorBinding) this.second;
        NestedScrollView nestedScrollView = binding.scrollView;
        ExtendedEditText extendedEditText = binding.editText;
        int itemId = menuItem.getItemId();
        MarkdownStyle style;
        if (itemId == R.id.bold) {
            style = MarkdownStyle.BOLD;
        } else if (itemId == R.id.italics) {
            style = MarkdownStyle.ITALICS;
        } else if (itemId == R.id.strikethrough) {
            style = MarkdownStyle.STRIKETHROUGH;
        } else if (itemId == R.id.code_inline) {
            style = MarkdownStyle.CODE;
        } else if (itemId == R.id.quote) {
            style = MarkdownStyle.QUOTE;
        } else if (itemId == R.id.heading) {
            style = MarkdownStyle.HEADING;
        } else if (itemId == R.id.highlight) {
            style = MarkdownStyle.HIGHLIGHT;
        } else {
            if (itemId == R.id.action_insert_link) {
                // Dialog prefilled with the selected text
                editorFragment.getChildFragmentManager().clearFragmentResult("MARKDOWN_DIALOG_RESULT");
                MarkdownTextDialog.Companion.getClass();
                String selectedText = extendedEditText.getSelectedText();
                MarkdownTextDialog textDialog = new MarkdownTextDialog();
                // A null selection becomes an empty string, so the dialog always gets a TEXT
                // argument.
                textDialog.setArguments(BundleKt.bundleOf(new Pair("TEXT", selectedText == null ? "" : selectedText)));
                textDialog.show(editorFragment.getChildFragmentManager(), null);
            } else if (itemId == R.id.action_insert_image) {
                // Dialog prefilled with the selected text
                editorFragment.getChildFragmentManager().clearFragmentResult("MARKDOWN_DIALOG_RESULT");
                MarkdownTextInputDialog.Companion.getClass();
                String selectedText = extendedEditText.getSelectedText();
                MarkdownTextInputDialog inputDialog = new MarkdownTextInputDialog();
                inputDialog.setArguments(BundleKt.bundleOf(new Pair("TEXT", selectedText == null ? "" : selectedText)));
                inputDialog.show(editorFragment.getChildFragmentManager(), null);
            } else if (itemId == R.id.action_insert_table) {
                // Dialog without arguments
                editorFragment.getChildFragmentManager().clearFragmentResult("MARKDOWN_DIALOG_RESULT");
                TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
                textInputDialogFragment.show(editorFragment.getChildFragmentManager(), null);
            } else if (itemId == R.id.toggle_checkbox) {
                Editable text = extendedEditText.getText();
                if (text != null) {
                    // Works on the whole line holding the caret, taken by splitting the current
                    // text into lines.
                    String line = (String) StringsKt.lines(text).get(extendedEditText.getCurrentLineIndex());
                    if (line != null) {
                        int currentLineStartPos = extendedEditText.getCurrentLineStartPos();
                        int length = line.length();
                        // Matches an unchecked task line: a -, + or * bullet, optional spaces, "[
                        // ]", at least one space and any text, e.g. "- [ ] milk" becomes "- [x]
                        // milk " after every "[ ]" in it is replaced, the line trimmed and one
                        // space appended.
                        Pattern uncheckedPattern = Pattern.compile("[-+*] *\\[ ] +.*");
                        uncheckedPattern.getClass();
                        if (uncheckedPattern.matcher(line).matches()) {
                            line = StringsKt.trim((CharSequence) StringsKt.replace(line, "[ ]", "[x]", false)).toString() + " ";
                        } else {
                            // Matches a checked line with either x or X; the replace ignores case,
                            // so "* [X] done" becomes "* [ ] done ". Any other line, such as
                            // "milk", becomes "- [ ] milk".
                            Pattern checkedPattern = Pattern.compile("[-+*] *\\[[xX]] +.*");
                            checkedPattern.getClass();
                            if (checkedPattern.matcher(line).matches()) {
                                line = StringsKt.trim((CharSequence) StringsKt.replace(line, "[x]", "[ ]", true)).toString() + " ";
                            } else {
                                line = "- [ ] ".concat(line);
                            }
                        }
                        Editable lineText = extendedEditText.getText();
                        if (lineText != null) {
                            // Replaces exactly the old line's range, from its start position to
                            // start plus its old length, so text on other lines keeps its place.
                            lineText.replace(currentLineStartPos, length + currentLineStartPos, line);
                        }
                        // Puts the caret at the end of the rewritten line, whose length may differ
                        // from the old one.
                        extendedEditText.setSelection(line.length() + currentLineStartPos);
                    }
                }
            } else if (itemId == R.id.action_scroll_to_top) {
                // Scroll to the top
                int scrollX = 0 - nestedScrollView.getScrollX();
                // smoothScrollBy takes a relative distance, so the negative of the current scroll
                // position brings the view to its origin.
                int scrollY = 0 - nestedScrollView.getScrollY();
                nestedScrollView.smoothScrollBy(scrollX, scrollY);
                // The caret also moves to the start of the text.
                extendedEditText.setSelection(0);
            } else if (itemId == R.id.action_scroll_to_bottom) {
                // Scroll to the bottom
                int bottom = extendedEditText.getBottom() + extendedEditText.getPaddingBottom();
                ViewGroup.LayoutParams layoutParams = extendedEditText.getLayoutParams();
                // Layout params without margins contribute a margin of 0.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                int bottomMarginPx = (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0) + bottom;
                int scrollX = 0 - nestedScrollView.getScrollX();
                int scrollY = bottomMarginPx - nestedScrollView.getScrollY();
                nestedScrollView.smoothScrollBy(scrollX, scrollY);
                // The caret moves to the end of the text.
                extendedEditText.setSelection(extendedEditText.length());
            } else if (itemId == R.id.action_undo) {
                // Undo
                int index = extendedEditText.historyIndex;
                if (index > 0) {
                    List<TextEdit> history = extendedEditText.history;
                    int previous = index - 1;
                    extendedEditText.historyIndex = previous;
                    TextEdit editAction = history.get(previous);
                    int start = editAction.start;
                    // The range to undo is where the new text sits now; for an entry at start 5
                    // with old text "ab" and new text "xyz", the range 5..8 is replaced by "ab".
                    int end = editAction.newText.length() + start;
                    Iterable<TextWatcher> textWatchers = extendedEditText.getTextWatchers();
                    // Collects the EditHistoryWatcher instances among the text watchers so they
                    // can be detached while the history replacement is applied.
                    ArrayList historyWatcherList = new ArrayList();
                    Iterator<TextWatcher> it = textWatchers.iterator();
                    while (it.hasNext()) {
                        TextWatcher next = it.next();
                        if (next instanceof EditHistoryWatcher) {
                            historyWatcherList.add(next);
                        }
                    }
                    Iterable<TextWatcher> historyWatchers = CollectionsKt.toList(historyWatcherList);
                    for (TextWatcher textWatcher : historyWatchers) {
                        // With these watchers removed, the following replace runs without them
                        // seeing the change; all other watchers stay attached.
                        extendedEditText.removeTextChangedListener(textWatcher);
                    }
                    Editable text = extendedEditText.getText();
                    if (text != null) {
                        text.replace(editAction.start, end, editAction.oldText);
                    }
                    for (TextWatcher textWatcher : historyWatchers) {
                        // The same watchers are attached again right after the replace, in the
                        // order they were found.
                        extendedEditText.addTextChangedListener(textWatcher);
                    }
                    extendedEditText.onHistoryEditApplied();
                    UndoRedoListener listener = extendedEditText.undoRedoListener;
                    if (listener != null) {
                        // Undo stays possible while historyIndex is above 0; the state is computed
                        // after the index has moved.
                        boolean canUndo = extendedEditText.historyIndex > 0;
                        boolean canRedo = extendedEditText.canRedo();
                        ((EditorCallback) listener).onUndoRedoStateChanged(canUndo, canRedo);
                    }
                    // Called whether or not a listener is set.
                    extendedEditText.onHistoryStateDispatched();
                }
            } else {
                // Redo
                if (itemId != R.id.action_redo) {
                    // Unknown item ids end here with false.
                    return false;
                }
                if (extendedEditText.canRedo()) {
                    int index = extendedEditText.historyIndex;
                    extendedEditText.historyIndex = index + 1;
                    // Redo applies the entry at the index before it was incremented; for the entry
                    // at start 5 with old "ab" and new "xyz", the range 5..7 is replaced by "xyz".
                    TextEdit editAction = (TextEdit) extendedEditText.history.get(index);
                    int start = editAction.start;
                    int end = editAction.oldText.length() + start;
                    Iterable<TextWatcher> textWatchers = extendedEditText.getTextWatchers();
                    ArrayList historyWatcherList = new ArrayList();
                    Iterator<TextWatcher> it = textWatchers.iterator();
                    while (it.hasNext()) {
                        TextWatcher next = it.next();
                        if (next instanceof EditHistoryWatcher) {
                            historyWatcherList.add(next);
                        }
                    }
                    Iterable<TextWatcher> historyWatchers = CollectionsKt.toList(historyWatcherList);
                    for (TextWatcher textWatcher : historyWatchers) {
                        extendedEditText.removeTextChangedListener(textWatcher);
                    }
                    Editable text = extendedEditText.getText();
                    if (text != null) {
                        text.replace(editAction.start, end, editAction.newText);
                    }
                    for (TextWatcher textWatcher : historyWatchers) {
                        extendedEditText.addTextChangedListener(textWatcher);
                    }
                    extendedEditText.onHistoryEditApplied();
                    UndoRedoListener listener = extendedEditText.undoRedoListener;
                    if (listener != null) {
                        boolean canUndo = extendedEditText.historyIndex > 0;
                        boolean canRedo = extendedEditText.canRedo();
                        ((EditorCallback) listener).onUndoRedoStateChanged(canUndo, canRedo);
                    }
                    extendedEditText.onHistoryStateDispatched();
                }
            }
            style = null;
        }
        if (style != null) {
            int selectionStart = extendedEditText.getSelectionStart();
            int selectionEnd = extendedEditText.getSelectionEnd();
            // A negative selection start means there is no selection, so nothing changes but the
            // method still reports the item as handled.
            if (selectionStart >= 0) {
                Editable text = extendedEditText.getText();
                if (text != null) {
                    String line = (String) StringsKt.lines(text).get(extendedEditText.getCurrentLineIndex());
                    if (line != null) {
                        int currentLineStartPos = extendedEditText.getCurrentLineStartPos();
                        int length = line.length();
                        String marker = style.marker;
                        int ordinal = style.ordinal();
                        // Ordinals 4 and 5 get line-prefix handling; every other style wraps the
                        // current selection.
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                // Wrap the selection with the marker
                                Editable startText = extendedEditText.getText();
                                if (startText != null) {
                                    // The opening marker goes in first, which shifts the selection
                                    // end by the marker length, so the closing marker is inserted
                                    // at selectionEnd plus that length; for marker length 2 and
                                    // selection 3..7 they land at 3 and 9.
                                    startText.insert(selectionStart, marker);
                                }
                                Editable endText = extendedEditText.getText();
                                if (endText != null) {
                                    endText.insert(marker.length() + selectionEnd, marker);
                                }
                                // The caret collapses just after the opening marker, at the start
                                // of the originally selected text.
                                extendedEditText.setSelection(marker.length() + selectionStart);
                                return true;
                            }
                            // Adds one more leading marker; six or more are removed again
                            Pattern pattern = Pattern.compile("(" + marker + ")\\1{5,} [^" + marker + "]*");
                            pattern.getClass();
                            if (pattern.matcher(line).matches()) {
                                Pattern prefixPattern = Pattern.compile("(" + marker + ")\\1{5,} ");
                                prefixPattern.getClass();
                                line = prefixPattern.matcher(line).replaceFirst("");
                                line.getClass();
                            } else {
                                Pattern markerPattern = Pattern.compile(new StringBuilder(marker).append("+ [^").append(marker)
                                        .append("]*").toString());
                                markerPattern.getClass();
                                if (markerPattern.matcher(line).matches()) {
                                    // The line already starts with one or more markers and a
                                    // space, so one more marker is added in front.
                                    line = marker.concat(line);
                                } else {
                                    line = marker + " " + line;
                                }
                            }
                            Editable lineText = extendedEditText.getText();
                            if (lineText != null) {
                                // As with the checkbox, only the old line's range is replaced and
                                // the caret moves to the end of the new line.
                                lineText.replace(currentLineStartPos, length + currentLineStartPos, line);
                            }
                            extendedEditText.setSelection(line.length() + currentLineStartPos);
                            return true;
                        }
                        // Prefix the line with the marker
                        Pattern pattern = Pattern.compile(marker.concat(" .*"));
                        pattern.getClass();
                        // A line already starting with the marker and a space gets one more marker
                        // in front, e.g. "M text" becomes "MM text"; any other line gets the
                        // marker and a space.
                        if (pattern.matcher(line).matches()) {
                            line = marker.concat(line);
                        } else {
                            line = marker + " " + line;
                        }
                        Editable lineText = extendedEditText.getText();
                        if (lineText != null) {
                            lineText.replace(currentLineStartPos, length + currentLineStartPos, line);
                        }
                        extendedEditText.setSelection(line.length() + currentLineStartPos);
                    }
                }
            }
            // Reached for every formatting item, even when the selection, text or line was missing
            // and nothing changed.
            return true;
        }
        return false;
    }

    // The completer's cancellation future (null once the completer is done), a private field.
    private static ResolvableFuture cancellationFuture(CallbackToFutureAdapter.Completer completer) {
        // Reads the field by name, so it must match the androidx concurrent-futures library in
        // use.
        return (ResolvableFuture) LibraryAccess.field(completer, CallbackToFutureAdapter.Completer.class, "cancellationFuture");
    }

    // MediaMetricsListener's private PendingFormatUpdate.
    private static Object pendingFormatUpdate(Format format, int selectionReason, String sessionId) {
        // The constructor is looked up by its exact parameter types, so they must match the
        // library's PendingFormatUpdate constructor.
        return LibraryAccess.create("androidx.media3.exoplayer.analytics.MediaMetricsListener$PendingFormatUpdate",
                new Class<?>[] {Format.class, int.class, String.class}, format, selectionReason, sessionId);
    }

    // DefaultTrackSelector's package-private VideoTrackInfo.
    private static Object videoTrackInfo(int rendererIndex, TrackGroup group, int trackIndex,
            DefaultTrackSelector.Parameters parameters, int formatSupport, int mixedMimeTypeAdaptationSupport,
            boolean isSuitableForViewport) {
        // Builds one VideoTrackInfo through its constructor, found by the exact parameter types
        // listed here; the last flag is the viewport match computed in create.
        return LibraryAccess.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$VideoTrackInfo",
                new Class<?>[] {int.class, TrackGroup.class, int.class, DefaultTrackSelector.Parameters.class, int.class,
                        int.class, boolean.class},
                rendererIndex, group, trackIndex, parameters, formatSupport, mixedMimeTypeAdaptationSupport,
                isSuitableForViewport);
    }

    // DefaultTrackSelector's package-private TextTrackInfo.
    private static Object textTrackInfo(int rendererIndex, TrackGroup group, int trackIndex,
            DefaultTrackSelector.Parameters parameters, int formatSupport, String selectedAudioLanguage) {
        // Builds one TextTrackInfo through its constructor, found by the exact parameter types
        // listed here, with the given language passed through.
        return LibraryAccess.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$TextTrackInfo",
                new Class<?>[] {int.class, TrackGroup.class, int.class, DefaultTrackSelector.Parameters.class, int.class,
                        String.class},
                rendererIndex, group, trackIndex, parameters, formatSupport, selectedAudioLanguage);
    }

    // Guava's package-private ImmutableCollection.Builder.expandedCapacity.
    private static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A null receiver makes this a static call; the result is the new array capacity used by
        // create to grow its buffer.
        return (Integer) LibraryAccess.call(null, ImmutableCollection.Builder.class, "expandedCapacity",
                new Class<?>[] {int.class, int.class}, oldCapacity, minCapacity);
    }

    // Guava's package-private ImmutableList.asImmutableList: the first length elements, not copied.
    private static ImmutableList asImmutableList(Object[] elements, int length) {
        // A null receiver makes this a static call; create passes its buffer and the number of
        // filled slots.
        return (ImmutableList) LibraryAccess.call(null, ImmutableList.class, "asImmutableList",
                new Class<?>[] {Object[].class, int.class}, elements, length);
    }
}
