/*
 * kind is fixed at construction and picks the branch in onActivityResult. Both branches end by
 * handing Attachment objects to the fragment's NoteEditor. onUndoRedoStateChanged ignores kind.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.activity.result.ActivityResultCallback;

import kotlin.collections.CollectionsKt;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Attachment;
import org.qosp.notes.ui.editor.EditorFragment;

/**
 * The editor's merged callbacks: kind 1 takes the documents picked to attach, kind 0 the camera's
 * result; any kind serves as the content's undo/redo listener, enabling the toolbar's buttons.
 */
public final class EditorCallback implements ActivityResultCallback, UndoRedoListener {
   public final int kind;
   public final EditorFragment fragment;

   public EditorCallback(EditorFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void onActivityResult(Object value) {
      switch(this.kind) {
      case 1: {
         List uris = (List)value;
         // An empty list, for example when nothing was picked, adds no attachments.
         if (!uris.isEmpty()) {
            ArrayList attachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uris, 10));
            for (Uri uri : (List<Uri>)uris) {
               // Keeps read access to each picked document.
               this.fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
               attachments.add(AttachmentFactory.fromUri(Attachment.Companion, this.fragment.requireContext(), uri));
            }

            NoteEditor noteEditor = this.fragment.getNoteEditor();
            // addAttachments takes varargs, so the list is turned into an array and a copy of it
            // is passed.
            Attachment[] array = (Attachment[])attachments.toArray(new Attachment[0]);
            noteEditor.addAttachments(Arrays.copyOf(array, array.length));
         }
         break;
      }
      default: {
         // Nothing is added when permission is refused or no pendingUri is held.
         Boolean granted = (Boolean)value;
         if (granted) {
            Uri pendingUri = this.fragment.getEditorState().pendingUri;
            if (pendingUri != null) {
               Attachment attachment = AttachmentFactory.fromUri(Attachment.Companion, this.fragment.requireContext(), pendingUri);
               this.fragment.getNoteEditor().addAttachments(attachment);
               // Clearing pendingUri after adding it keeps a later result from attaching the same
               // uri twice.
               this.fragment.getEditorState().pendingUri = null;
            }
         }
         break;
      }
      }
   }

   @Override
   public void onUndoRedoStateChanged(boolean undoEnabled, boolean redoEnabled) {
      Menu menu = this.fragment.getBinding().toolbar.getMenu();
      // Without a toolbar menu neither button is toggled.
      if (menu != null) {
         MenuItem undo = menu.findItem(R.id.action_undo);
         undo.setEnabled(undoEnabled);
         MenuItem redo = menu.findItem(R.id.action_redo);
         redo.setEnabled(redoEnabled);
      }
   }
}
