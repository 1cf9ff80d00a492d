/*
 * Shows one note as a card in a list. The constructor sets up nested recyclers for tasks and
 * attachment previews using the given shared view pools, and adds click and long-click handlers
 * when a listener is given. Each bind method updates one part of the card from a Note and sets
 * that part's visibility on every call, replacing state left by a previously bound note.
 * setChecked marks selection by changing the card's checked state and its stroke width.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import io.noties.markwon.Markwon;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.commonmark.node.Node;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Attachment;
import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.NoteTask;
import org.qosp.notes.data.model.Tag;
import org.qosp.notes.ui.attachments.recycler.AttachmentsPreviewGridManager;

public final class NoteViewHolder extends ViewHolder implements CheckableItem {
   public final NoteItemBinding binding;
   public final Context context;
   /**
    * In trash the hidden and pinned badges are suppressed, and the deleted and archived badges can
    * appear.
    */
   public final boolean inTrash;
   public final Markwon markdown;
   public final TaskListAdapter tasksAdapter;
   public final AttachmentsAdapter attachmentsAdapter;
   /**
    * Stroke widths in pixels, converted from 1dp and 2dp for this context's density.
    */
   public final int uncheckedStrokeWidth;
   public final int checkedStrokeWidth;

   public NoteViewHolder(NoteItemBinding binding, ItemClickListener listener, Context context, boolean inTrash, Markwon markdown, RecycledViewPool tasksPool, RecycledViewPool attachmentsPool) {
      super(binding.card);
      View root = binding.card;
      this.binding = binding;
      this.context = context;
      this.inTrash = inTrash;
      this.markdown = markdown;
      this.tasksAdapter = new TaskListAdapter(true, null, markdown);
      this.attachmentsAdapter = new AttachmentsAdapter(null, true);
      this.uncheckedStrokeWidth = ViewUtils.dpToPx(context, 1);
      this.checkedStrokeWidth = ViewUtils.dpToPx(context, 2);
      RecyclerView attachmentsRecycler = binding.attachmentsRecycler;
      attachmentsRecycler.setLayoutManager(new AttachmentsPreviewGridManager(Objects.requireNonNull(attachmentsRecycler.getContext())));
      attachmentsRecycler.setAdapter(this.attachmentsAdapter);
      // Shared pools let many note cards reuse the same nested item views.
      attachmentsRecycler.setRecycledViewPool(attachmentsPool);
      RecyclerView tasksRecycler = binding.tasksRecycler;
      tasksRecycler.getContext();
      tasksRecycler.setLayoutManager(new LinearLayoutManager(tasksRecycler.getContext()));
      tasksRecycler.setAdapter(this.tasksAdapter);
      tasksRecycler.setRecycledViewPool(tasksPool);
      // With a null listener the card gets no click or long-click handling.
      if (listener != null) {
         root.setOnClickListener(new ClickHandler(3, listener, this));
         root.setOnLongClickListener(new LongClickHandler(listener, this, 1));
      }
   }

   @Override
   public final void setChecked(boolean isChecked) {
      NoteItemBinding binding = this.binding;
      binding.card.setChecked(isChecked);
      binding.card.setStrokeWidth(isChecked ? this.checkedStrokeWidth : this.uncheckedStrokeWidth);
   }

   /**
    * Shows at most 8 tasks. For 11 tasks, the first 8 are submitted and tasksMore shows the plural
    * text for 3.
    */
   public final void bindTaskList(Note note, boolean isReadOnly) {
      // Tasks show only for list notes that have tasks and are not compact previews.
      boolean showTaskList = !note.isList() || note.getTaskList().isEmpty() || note.isCompactPreview() ? false : true;
      this.binding.tasksRecycler.setVisibility(showTaskList ? View.VISIBLE : View.GONE);
      // Hidden first, so a card reused from a note with more than 8 tasks does not keep the
      // overflow line.
      this.binding.tasksMore.setVisibility(View.GONE);
      if (showTaskList) {
         List<NoteTask> taskList = note.getTaskList();
         if (taskList.size() > 8) {
            taskList = null;
         }

         if (taskList == null) {
            taskList = note.getTaskList().subList(0, 8);
            int overflow = note.getTaskList().size() - 8;
            boolean showOverflow = overflow > 0;
            this.binding.tasksMore.setVisibility(showOverflow ? View.VISIBLE : View.GONE);
            if (showOverflow) {
               this.binding.tasksMore.setText(this.context.getResources().getQuantityString(R.plurals.tasks_more, overflow, Integer.valueOf(overflow)));
            }
         }

         this.tasksAdapter.submitTasks(taskList, isReadOnly);
      }

   }

   /**
    * Content shows only for notes that are not lists, have text and are not compact previews.
    * Markdown notes are parsed and rendered with Markwon; other notes are set as plain text.
    */
   public final void bindContent(Note note) {
      boolean showContent = !note.isList() && note.getContent().length() > 0 && !note.isCompactPreview();
      AppCompatTextView contentView = this.binding.content;
      contentView.setVisibility(showContent ? View.VISIBLE : View.GONE);
      if (showContent) {
         contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(5, contentView));
         // Blank markdown content skips parsing and falls through to plain setText.
         if (note.isMarkdownEnabled() && !StringsKt.isBlank(note.getContent())) {
            try {
               Markwon markdown = this.markdown;
               String content = note.getContent();
               ProcessorHelper processModule = new ProcessorHelper(6);
               processModule.count = 4;
               processModule.data = new ImageLoadingCallback(16, this);
               Node node = markdown.parse(content);
               new NodeVisitor(processModule).visit(node);
               markdown.setParsedMarkdown(contentView, markdown.render(node));
               return;
            } catch (Throwable e) {
               contentView.setText("");
               return;
            }
         }
         contentView.setText(note.getContent());
      }
   }

   public final void bindTitle(Note note) {
      if (note.getTitle().length() == 0) {
         this.binding.title.setVisibility(View.GONE);
      } else {
         this.binding.title.setVisibility(View.VISIBLE);
         this.binding.title.setText(note.getTitle());
      }

   }

   /**
    * Shows up to 4 attachment previews in a grid and sizes the cells so that partial rows are
    * filled. When there are more than 4 attachments, an overflow indicator is added through
    * AttachmentsOverflowRunnable.
    */
   public final void bindAttachments(Note note) {
      boolean hasAttachments = !note.getAttachments().isEmpty() && !note.isCompactPreview();
      RecyclerView attachmentsRecycler = this.binding.attachmentsRecycler;
      attachmentsRecycler.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
      if (hasAttachments) {
         LayoutManager layoutManager = attachmentsRecycler.getLayoutManager();
         AttachmentsPreviewGridManager gridManager = (AttachmentsPreviewGridManager)layoutManager;
         List<Attachment> attachments = note.getAttachments();
         int count = note.getAttachments().size();
         List preview = CollectionsKt.take(attachments, count > 4 ? 4 : count);
         // With 6 attachments, preview holds the first 4 and overflow is 2.
         int overflow = note.getAttachments().size() - preview.size();
         int previewCount = preview.size();
         int spanCount = gridManager.spanCount;
         IntRange indices = RangesKt.until(0, previewCount);
         ArrayList spanSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
         Iterator iterator = indices.iterator();
         // rowFill counts the spans used in the current row and goes back to 0 once the row is
         // full.
         int rowFill = 0;
         // With spanCount 2: 3 previews give sizes 1, 1, 2; 2 previews give 2, 2; 4 previews give
         // 1, 1, 1, 1, because the last item of a full grid with more than one row keeps size 1.
         while (iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            int spanSize;
            // The first of two items and the last item take the rest of their row
            if (previewCount == 2 && index == 0 || index == previewCount - 1 && (previewCount % spanCount != 0 || previewCount == spanCount)) {
               spanSize = spanCount - rowFill;
            } else {
               spanSize = 1;
            }
            rowFill += spanSize;
            if (rowFill >= spanCount) {
               rowFill = 0;
            }
            spanSizes.add(Integer.valueOf(spanSize));
         }
         // The sizes are set on the grid manager before submitList, so they match the new preview
         // list.
         gridManager.spanSizes = spanSizes;
         this.attachmentsAdapter.submitList(preview);
         if (overflow > 0) {
            // OneShotPreDrawListener runs the runnable once, just before the next draw, and then
            // removes itself, so the overflow is handled after layout.
            OneShotPreDrawListener.add(attachmentsRecycler, new AttachmentsOverflowRunnable(attachmentsRecycler, this.binding, overflow, 3));
         }
      }

   }

   /**
    * The hidden and pinned badges show only outside trash, and the deleted and archived badges
    * only in trash. The reminder badge depends only on hasReminder.
    */
   public final void bindBadges(Note note, boolean hasReminder) {
      this.binding.hiddenBadge.setVisibility(!note.isHidden() || this.inTrash ? View.GONE : View.VISIBLE);
      this.binding.pinnedBadge.setVisibility(!note.isPinned() || this.inTrash ? View.GONE : View.VISIBLE);
      this.binding.reminderBadge.setVisibility(hasReminder ? View.VISIBLE : View.GONE);
      this.binding.deletedBadge.setVisibility(!note.isDeleted() || !this.inTrash ? View.GONE : View.VISIBLE);
      this.binding.archivedBadge.setVisibility(!note.isArchived() || !this.inTrash ? View.GONE : View.VISIBLE);
   }

   /**
    * Shows at most two tag chips: the first tag as "# name" and, when there are more tags, a count
    * chip. For 3 tags the chips read "# " plus the first tag's name, and "+2".
    */
   public final void bindTags(List newTags) {
      ViewGroup tagsGroup = this.binding.tagsGroup;
      tagsGroup.setVisibility(!newTags.isEmpty() ? View.VISIBLE : View.GONE);
      if (newTags.isEmpty()) {
         if (tagsGroup.getChildCount() != 0) {
            tagsGroup.removeAllViews();
         }
         return;
      }

      int size = newTags.size();
      int min = 1;
      if (size > 1) {
         min = 2;
      }

      // Existing child views are reused: extras are removed from the end and missing ones are
      // added, so the group ends with exactly min children.
      while(tagsGroup.getChildCount() > min) {
         tagsGroup.removeViewAt(tagsGroup.getChildCount() - 1);
      }

      while(tagsGroup.getChildCount() < min) {
         // Each new chip gets the TagChipText style through a themed context.
         tagsGroup.addView(new TextView(new ContextThemeWrapper(this.context, R.style.TagChipText)));
      }

      View firstChild = tagsGroup.getChildAt(0);
      ((TextView)firstChild).setText("# " + ((Tag)newTags.get(0)).getName());
      if (min > 1) {
         View secondChild = tagsGroup.getChildAt(1);
         ((TextView)secondChild).setText("+" + (size - 1));
      }

   }
}
