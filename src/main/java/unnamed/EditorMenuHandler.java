package unnamed;

import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.qosp.notes.R;
import org.qosp.notes.ui.editor.EditorFragment;
import org.qosp.notes.ui.utils.views.ExtendedEditText;

/**
 * One class serves several callback interfaces. classId picks the behaviour, and first/second hold
 * that variant's collaborators. Each method casts them to the types it expects, so a mismatched
 * pair fails with ClassCastException at call time.
 */
public final class EditorMenuHandler implements a62, z52, jm0, la4, vx {
    // Selects which of the merged callbacks this instance implements.
    public final int classId;
    public final Object first;
    public final Object second;

    public EditorMenuHandler(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object a(ux completer) {
        // Both branches share a pattern. They create a fresh flag, hand the same flag to the
        // cancel listener and to the submitted task, then submit on the executor held in first.
        // They differ only in the state object, the int tags passed to s52 and fy, and the
        // returned value.
        int kind = this.classId;
        rp0 context = rp0.INSTANCE;
        Object obj = this.second;
        Executor executor = (Executor) this.first;
        switch (kind) {
            case 5:
                sq4 operationState = (sq4) obj;
                AtomicBoolean completed = new AtomicBoolean(false);

                s52 cancelListener = new s52(completed, 0);
                // completer.c may be null. In that case no cancel listener is registered and the
                // task still runs.
                z2 cancellationFuture = completer.c;
                if (cancellationFuture != null) {
                    cancellationFuture.a(cancelListener, context);
                }

                // The listener is registered before the task is submitted, so it is already
                // attached when the task starts.
                executor.execute(new fy(completed, completer, operationState, 8));
                return "setForegroundAsync";
            default:
                ve1 operation = (ve1) obj;

                AtomicBoolean completed2 = new AtomicBoolean(false);
                s52 cancelListener2 = new s52(completed2, 1);
                z2 cancellationFuture2 = completer.c;
                if (cancellationFuture2 != null) {
                    cancellationFuture2.a(cancelListener2, context);
                }

                executor.execute(new fy(completed2, completer, operation, 15));
                return dg4.a;
        }
    }

    @Override
    public void b(Object o) {
        w9 flowSource = (w9) this.first;
        a71 touchSource = (a71) this.second;
        oe2 metricsListener = (oe2) ((x9) o);
        // With no flowSource.d nothing is written.
        ef2 periodId = flowSource.d;
        if (periodId != null) {
            eb1 format = (eb1) touchSource.d;
            // getClass() here throws NullPointerException if touchSource.d is null, before any
            // update is built.
            format.getClass();
            al0 sessions = metricsListener.b;
            m94 timeline = flowSource.b;
            periodId.getClass();
            s53 update = new s53(14, format, sessions.c(timeline, periodId), false);
            // Target 0 and 2 both write o, 1 writes p and 3 writes q. Any other value is dropped.
            int target = touchSource.a;
            if (target == 0) {
                metricsListener.o = update;
                return;
            }
            if (target == 1) {
                metricsListener.p = update;
            } else if (target != 2) {
                if (target != 3) {
                    return;
                }
                metricsListener.q = update;
            } else {
                metricsListener.o = update;
            }
        }
    }

    @Override
    public xo1 c(int index, cb4 descriptor, int[] constraints) {
        int kind = this.classId;
        Object objSpecification = this.second;
        em0 root = (em0) this.first;
        switch (kind) {
            case 2:
                // The second object is an int[] indexed by the group index. It must have an entry
                // for every index passed in.
                int cap = ((int[]) objSpecification)[index];
                int maxW = root.o;
                int maxH = root.p;
                boolean respectOrientation = root.q;
                int bestArea = Integer.MAX_VALUE;
                
                // First pass to find bestArea if needed
                if (maxW != Integer.MAX_VALUE && maxH != Integer.MAX_VALUE) {
                    for (int i = 0; i < descriptor.g; i++) {
                        eb1 source = descriptor.j[i];
                        int w = source.w;
                        int h = source.x;
                        // Sources with a zero, negative or unknown size are skipped in this pass.
                        if (w > 0 && h > 0) {
                            int reqWidth = maxW;
                            int reqHeight = maxH;
                            // With orientation respected, the bounds are swapped when source and
                            // bounds differ in orientation. For example, bounds 1920x1080 against
                            // a 1080x1920 source become 1080x1920.
                            if (respectOrientation && (w > h) != (maxW > maxH)) {
                                reqWidth = maxH;
                                reqHeight = maxW;
                            }
                            
                            int scaleDivWidth = w * reqHeight;
                            int scaleDivHeight = h * reqWidth;
                            Point scaledDims = (scaleDivWidth >= scaleDivHeight)
                                    ? new Point(reqWidth, qh4.f(scaleDivHeight, w))
                                    : new Point(qh4.f(scaleDivWidth, h), reqHeight);
                            
                            // A source qualifies if each side reaches 98% of the scaled size,
                            // truncated. For a scaled 1280x720 that means w >= 1254 and h >= 705.
                            if (w >= (int) (scaledDims.x * 0.98f) && h >= (int) (scaledDims.y * 0.98f)) {
                                int area = w * h;
                                if (area < bestArea) {
                                    bestArea = area;
                                }
                            }
                        }
                    }
                }

                Object[] tempDecoders = new Object[4];
                int decoderCount = 0;

                for (int i = 0; i < descriptor.g; i++) {
                    eb1 source = descriptor.j[i];
                    int w = source.w;
                    int h = source.x;
                    // A source of unknown size (-1) gets area -1. It is flagged only when no
                    // bestArea was found. A zero-sized source has area 0 and always counts as a
                    // best match.
                    int area = (w != -1 && h != -1) ? (w * h) : -1;

                    boolean isBestMatch = (bestArea == Integer.MAX_VALUE) || (area != -1 && area <= bestArea);
                    // constraints is read at i, so it needs at least descriptor.g entries.
                    lm0 decoder = new lm0(index, descriptor, i, root, constraints[i], cap, isBestMatch);

                    int neededCapacity = decoderCount + 1;
                    // The buffer starts at 4 and is grown only when full. Only the first
                    // decoderCount slots are passed on.
                    if (tempDecoders.length < neededCapacity) {
                        tempDecoders = Arrays.copyOf(tempDecoders, qz3.m(tempDecoders.length, neededCapacity));
                    }
                    tempDecoders[decoderCount++] = decoder;
                }

                return xo1.o(tempDecoders, decoderCount);

            default:
                // In this variant the second object is a String given unchanged to every im0.
                String capabilityId = (String) objSpecification;
                Object[] tempDecoders2 = new Object[4];
                int decoderCount2 = 0;

                for (int i = 0; i < descriptor.g; i++) {
                    im0 decoder = new im0(index, descriptor, i, root, constraints[i], capabilityId);

                    int neededCapacity = decoderCount2 + 1;
                    if (tempDecoders2.length < neededCapacity) {
                        tempDecoders2 = Arrays.copyOf(tempDecoders2, qz3.m(tempDecoders2.length, neededCapacity));
                    }
                    tempDecoders2[decoderCount2++] = decoder;
                }
                return xo1.o(tempDecoders2, decoderCount2);
        }
    }

    @Override
    public void e(Object o, n61 callback) {
        ki0 collector = (ki0) this.first;
        p33 player = (p33) this.second;
        ((oe2) ((x9) o)).d(player, new s53(callback, collector.k));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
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
            if (itemId == 2131361896) {
                // Dialog prefilled with the selected text
                editorFragment.m().e("MARKDOWN_DIALOG_RESULT");
                MarkdownTextDialog.Companion.getClass();
                String selectedText = extendedEditText.getSelectedText();
                MarkdownTextDialog textDialog = new MarkdownTextDialog();
                // A null selection is passed as an empty string under "TEXT".
                textDialog.V(ua3.e(new gz2("TEXT", selectedText == null ? "" : selectedText)));
                textDialog.c0(editorFragment.m(), null);
            } else if (itemId == 2131361894) {
                // Dialog prefilled with the selected text
                editorFragment.m().e("MARKDOWN_DIALOG_RESULT");
                MarkdownTextInputDialog.Companion.getClass();
                String selectedText = extendedEditText.getSelectedText();
                MarkdownTextInputDialog inputDialog = new MarkdownTextInputDialog();
                inputDialog.V(ua3.e(new gz2("TEXT", selectedText == null ? "" : selectedText)));
                inputDialog.c0(editorFragment.m(), null);
            } else if (itemId == 2131361899) {
                // Dialog without arguments
                editorFragment.m().e("MARKDOWN_DIALOG_RESULT");
                TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
                textInputDialogFragment.c0(editorFragment.m(), null);
            } else if (itemId == R.id.toggle_checkbox) {
                Editable text = extendedEditText.getText();
                if (text != null) {
                    // The line's original length is kept so the replace below covers the old text
                    // even after line is rewritten.
                    String line = (String) cz3.j1(text).get(extendedEditText.getCurrentLineIndex());
                    if (line != null) {
                        int currentLineStartPos = extendedEditText.getCurrentLineStartPos();
                        int length = line.length();
                        // The unchecked pattern needs at least one space after "]". "- [ ] milk"
                        // is flipped and a trailing space is added. "- [ ]" alone does not match
                        // and gets a second "- [ ] " prefix.
                        Pattern compile = Pattern.compile("[-+*] *\\[ ] +.*");
                        compile.getClass();
                        if (compile.matcher(line).matches()) {
                            line = cz3.B1(jz3.R0(line, "[ ]", "[x]")).toString() + " ";
                        } else {
                            // An uppercase X is accepted as checked for this match.
                            Pattern compile2 = Pattern.compile("[-+*] *\\[[xX]] +.*");
                            compile2.getClass();
                            if (compile2.matcher(line).matches()) {
                                line = cz3.B1(jz3.R0(line, "[x]", "[ ]")).toString() + " ";
                            } else {
                                line = "- [ ] ".concat(line);
                            }
                        }
                        Editable lineText = extendedEditText.getText();
                        if (lineText != null) {
                            lineText.replace(currentLineStartPos, length + currentLineStartPos, line);
                        }
                        // The caret is moved to the end of the rewritten line.
                        extendedEditText.setSelection(line.length() + currentLineStartPos);
                    }
                }
            } else if (itemId == 2131361921) {
                // Scroll to the top
                int scrollX = 0 - nestedScrollView.getScrollX();
                int scrollY = 0 - nestedScrollView.getScrollY();
                nestedScrollView.u(scrollX, scrollY, false);
                extendedEditText.setSelection(0);
            } else if (itemId == 2131361920) {
                // Scroll to the bottom
                int bottom = extendedEditText.getBottom() + extendedEditText.getPaddingBottom();
                ViewGroup.LayoutParams layoutParams = extendedEditText.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                int bottomMarginPx = (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0) + bottom;
                int scrollX = 0 - nestedScrollView.getScrollX();
                int scrollY = bottomMarginPx - nestedScrollView.getScrollY();
                nestedScrollView.u(scrollX, scrollY, false);
                extendedEditText.setSelection(extendedEditText.length());
            } else if (itemId == 2131361948) {
                // Undo
                int index = extendedEditText.historyIndex;
                if (index > 0) {
                    List<TextEdit> history = extendedEditText.history;
                    int previous = index - 1;
                    extendedEditText.historyIndex = previous;
                    TextEdit editAction = history.get(previous);
                    int start = editAction.start;
                    int end = editAction.newText.length() + start;
                    // History watchers are detached around the replace so the revert is not seen
                    // by them. They are re-added afterwards.
                    Iterable<TextWatcher> textWatchers = extendedEditText.getTextWatchers();
                    ArrayList arrayList = new ArrayList();
                    Iterator<TextWatcher> it = textWatchers.iterator();
                    while (it.hasNext()) {
                        TextWatcher next = it.next();
                        if (next instanceof EditHistoryWatcher) {
                            arrayList.add(next);
                        }
                    }
                    Iterable<TextWatcher> historyWatchers = p40.s1(arrayList);
                    for (TextWatcher textWatcher : historyWatchers) {
                        extendedEditText.removeTextChangedListener(textWatcher);
                    }
                    Editable text = extendedEditText.getText();
                    if (text != null) {
                        text.replace(editAction.start, end, editAction.oldText);
                    }
                    for (TextWatcher textWatcher : historyWatchers) {
                        extendedEditText.addTextChangedListener(textWatcher);
                    }
                    extendedEditText.onHistoryEditApplied();
                    UndoRedoListener listener = extendedEditText.undoRedoListener;
                    if (listener != null) {
                        // Undo and redo availability are recomputed only after the text and index
                        // are both updated.
                        boolean canUndo = extendedEditText.historyIndex > 0;
                        boolean canRedo = extendedEditText.canRedo();
                        ((EditorCallback) listener).onUndoRedoStateChanged(canUndo, canRedo);
                    }
                    extendedEditText.onHistoryStateDispatched();
                }
            } else {
                // Redo
                if (itemId != 2131361915) {
                    return false;
                }
                if (extendedEditText.canRedo()) {
                    int index = extendedEditText.historyIndex;
                    extendedEditText.historyIndex = index + 1;
                    // Redo reapplies the entry at the old index. That span currently holds
                    // oldText, so its length sets the end.
                    TextEdit editAction = (TextEdit) extendedEditText.history.get(index);
                    int start = editAction.start;
                    int end = editAction.oldText.length() + start;
                    Iterable<TextWatcher> textWatchers = extendedEditText.getTextWatchers();
                    ArrayList arrayList = new ArrayList();
                    Iterator<TextWatcher> it = textWatchers.iterator();
                    while (it.hasNext()) {
                        TextWatcher next = it.next();
                        if (next instanceof EditHistoryWatcher) {
                            arrayList.add(next);
                        }
                    }
                    Iterable<TextWatcher> historyWatchers = p40.s1(arrayList);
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
            // A negative selection start means there is no cursor. Nothing is changed, but true is
            // still returned.
            if (selectionStart >= 0) {
                Editable text = extendedEditText.getText();
                if (text != null) {
                    String line = (String) cz3.j1(text).get(extendedEditText.getCurrentLineIndex());
                    if (line != null) {
                        int currentLineStartPos = extendedEditText.getCurrentLineStartPos();
                        int length = line.length();
                        String marker = style.marker;
                        int ordinal = style.ordinal();
                        // Ordinal 5 takes the repeating-prefix path, ordinal 4 the single-prefix
                        // path, and every other style wraps the selection.
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                // Wrap the selection with the marker
                                Editable startText = extendedEditText.getText();
                                if (startText != null) {
                                    startText.insert(selectionStart, marker);
                                }
                                Editable endText = extendedEditText.getText();
                                if (endText != null) {
                                    // The closing marker is offset by the opening marker's length,
                                    // because the first insert shifted the text. For "abc" with b
                                    // selected and "**", the text becomes "a**b**c" and the caret
                                    // lands at 3.
                                    endText.insert(marker.length() + selectionEnd, marker);
                                }
                                extendedEditText.setSelection(marker.length() + selectionStart);
                                return true;
                            }
                            // Adds one more leading marker; six or more are removed again
                            Pattern compile = Pattern.compile("(" + marker + ")\\1{5,} [^" + marker + "]*");
                            compile.getClass();
                            if (compile.matcher(line).matches()) {
                                Pattern compile2 = Pattern.compile("(" + marker + ")\\1{5,} ");
                                compile2.getClass();
                                line = compile2.matcher(line).replaceFirst("");
                                line.getClass();
                            } else {
                                Pattern compile3 = Pattern.compile(new StringBuilder(marker).append("+ [^").append(marker)
                                        .append("]*").toString());
                                compile3.getClass();
                                if (compile3.matcher(line).matches()) {
                                    line = marker.concat(line);
                                } else {
                                    line = vx2.m(marker, " ", line);
                                }
                            }
                            Editable lineText = extendedEditText.getText();
                            if (lineText != null) {
                                lineText.replace(currentLineStartPos, length + currentLineStartPos, line);
                            }
                            extendedEditText.setSelection(line.length() + currentLineStartPos);
                            return true;
                        }
                        // Prefix the line with the marker
                        Pattern compile = Pattern.compile(marker.concat(" .*"));
                        compile.getClass();
                        if (compile.matcher(line).matches()) {
                            line = marker.concat(line);
                        } else {
                            line = vx2.m(marker, " ", line);
                        }
                        Editable lineText = extendedEditText.getText();
                        if (lineText != null) {
                            lineText.replace(currentLineStartPos, length + currentLineStartPos, line);
                        }
                        extendedEditText.setSelection(line.length() + currentLineStartPos);
                    }
                }
            }
            return true;
        }
        return false;
    }
}
