/*
 * Describes one navigation action for the NavDirections API: the constructor and setNoteId store
 * argument values in a map, getArguments copies them into a Bundle, and getActionId gives the
 * fixed action. Keys never set fall back to defaults in getArguments (0, false, empty string, null
 * array). The number and boolean getters use the same defaults, while the string and array getters
 * return null for an absent key. equals, hashCode and toString read through those getters, and
 * equals also compares which keys are present.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

import org.qosp.notes.data.model.Attachment;

public final class ActionDeletedToEditor implements NavDirections {
    /**
     * Raw map from argument name to boxed value; a key is absent until stored, and every read
     * casts, so a value of the wrong type fails with ClassCastException.
     */
    public final HashMap arguments;

    public ActionDeletedToEditor(String transitionName) {
        this.arguments = new HashMap();
        // transitionName is stored even when null, so the key is always present and getArguments
        // always writes it.
        this.arguments.put("transitionName", transitionName);
    }

    /** Opens the binned note [noteId]. */
    public ActionDeletedToEditor setNoteId(long noteId) {
        // The long is boxed to Long, and returning this lets calls chain after the constructor.
        this.arguments.put("noteId", noteId);
        return this;
    }

    @Override  // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap map = this.arguments;
        // Unlike the keys below, transitionName has no default branch; the constructor always puts
        // it, so this branch always runs.
        if (map.containsKey("transitionName")) {
            bundle.putString("transitionName", (String)map.get("transitionName"));
        }
        if (map.containsKey("noteId")) {
            bundle.putLong("noteId", ((long)(((Long)map.get("noteId")))));
        }
        else {
            // With no setNoteId call the bundle carries 0, matching getNoteId.
            bundle.putLong("noteId", 0L);
        }
        if (map.containsKey("newNoteNotebookId")) {
            bundle.putLong("newNoteNotebookId", ((long)(((Long)map.get("newNoteNotebookId")))));
        }
        else {
            bundle.putLong("newNoteNotebookId", 0L);
        }
        if (map.containsKey("newNoteIsList")) {
            bundle.putBoolean("newNoteIsList", ((boolean)(((Boolean)map.get("newNoteIsList")))));
        }
        else {
            bundle.putBoolean("newNoteIsList", false);
        }
        if (map.containsKey("newNoteTitle")) {
            bundle.putString("newNoteTitle", (String)map.get("newNoteTitle"));
        }
        else {
            // Absent text is written as the empty string, but getNewNoteTitle and
            // getNewNoteContent return null for the same absent key.
            bundle.putString("newNoteTitle", "");
        }
        if (map.containsKey("newNoteContent")) {
            bundle.putString("newNoteContent", (String)map.get("newNoteContent"));
        }
        else {
            bundle.putString("newNoteContent", "");
        }
        if (map.containsKey("newNoteAttachments")) {
            bundle.putParcelableArray("newNoteAttachments", (Attachment[])map.get("newNoteAttachments"));
        }
        else {
            // An absent attachments key is still written, as a null array.
            bundle.putParcelableArray("newNoteAttachments", null);
        }
        return bundle;
    }

    @Override  // androidx.navigation.NavDirections
    public int getActionId() {
        // Constant action id, also mixed into hashCode and printed by toString.
        return 2131361877;
    }

    public Attachment[] getNewNoteAttachments() {
        return (Attachment[])this.arguments.get("newNoteAttachments");
    }

    public String getNewNoteContent() {
        return (String)this.arguments.get("newNoteContent");
    }

    /**
     * An absent key gives getArguments' default, false.
     */
    public boolean getNewNoteIsList() {
        return this.arguments.containsKey("newNoteIsList") && (boolean)(((Boolean)this.arguments.get("newNoteIsList")));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ActionDeletedToEditor.class != o.getClass()) {
            return false;
        }
        ActionDeletedToEditor that = (ActionDeletedToEditor)o;
        HashMap other = that.arguments;
        HashMap own = this.arguments;
        if (own.containsKey("transitionName") != other.containsKey("transitionName")) {
            return false;
        }
        // Null-safe string comparison: both null counts as equal.
        if (this.getTransitionName() != null ? !this.getTransitionName().equals(that.getTransitionName()) : that.getTransitionName() != null) {
            return false;
        }
        // Presence is checked as well as value because getNoteId turns an absent key into 0: a
        // noteId set to 0 and an unset one both read 0 but differ here.
        if (own.containsKey("noteId") != other.containsKey("noteId") || this.getNoteId() != that.getNoteId()) {
            return false;
        }
        if (own.containsKey("newNoteNotebookId") != other.containsKey("newNoteNotebookId") || this.getNewNoteNotebookId() != that.getNewNoteNotebookId()) {
            return false;
        }
        if (own.containsKey("newNoteIsList") != other.containsKey("newNoteIsList") || this.getNewNoteIsList() != that.getNewNoteIsList()) {
            return false;
        }
        if (own.containsKey("newNoteTitle") != other.containsKey("newNoteTitle")) {
            return false;
        }
        if (this.getNewNoteTitle() != null ? !this.getNewNoteTitle().equals(that.getNewNoteTitle()) : that.getNewNoteTitle() != null) {
            return false;
        }
        if (own.containsKey("newNoteContent") != other.containsKey("newNoteContent")) {
            return false;
        }
        if (this.getNewNoteContent() != null ? !this.getNewNoteContent().equals(that.getNewNoteContent()) : that.getNewNoteContent() != null) {
            return false;
        }
        if (own.containsKey("newNoteAttachments") != other.containsKey("newNoteAttachments")) {
            return false;
        }
        // Arrays use Object equals, so two instances holding distinct arrays with the same
        // attachments compare unequal; both null counts as equal.
        return this.getNewNoteAttachments() != null ? this.getNewNoteAttachments().equals(that.getNewNoteAttachments()) : that.getNewNoteAttachments() == null;
    }

    public long getNewNoteNotebookId() {
        // An absent key gives getArguments' default, 0.
        return this.arguments.containsKey("newNoteNotebookId") ? (long)(((Long)this.arguments.get("newNoteNotebookId"))) : 0L;
    }

    public String getNewNoteTitle() {
        return (String)this.arguments.get("newNoteTitle");
    }

    public long getNoteId() {
        // An absent key gives getArguments' default, 0.
        return this.arguments.containsKey("noteId") ? (long)(((Long)this.arguments.get("noteId"))) : 0L;
    }

    public String getTransitionName() {
        return (String)this.arguments.get("transitionName");
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain; each long folds its high and low halves with xor, so
        // noteId 5 contributes (int)(5 ^ 0) = 5, and a null string contributes 0.
        int head = ((((this.getTransitionName() != null ? this.getTransitionName().hashCode() : 0) + 31) * 31 + (int)(this.getNoteId() ^ this.getNoteId() >>> 32)) * 31 + (int)(this.getNewNoteNotebookId() ^ this.getNewNoteNotebookId() >>> 32)) * 31;
        int tail = ((((this.getNewNoteIsList() ? 1 : 0) + head) * 31 + (this.getNewNoteTitle() != null ? this.getNewNoteTitle().hashCode() : 0)) * 31 + (this.getNewNoteContent() != null ? this.getNewNoteContent().hashCode() : 0)) * 31;
        // Arrays.hashCode gives 0 for a null array; the action id is added last.
        return (Arrays.hashCode(this.getNewNoteAttachments()) + tail) * 31 + 2131361877;
    }

    @Override
    public String toString() {
        // The attachments array prints with the default array toString, not its elements.
        return "ActionDeletedToEditor(actionId=" + 2131361877 + "){transitionName=" + this.getTransitionName() + ", noteId=" + this.getNoteId() + ", newNoteNotebookId=" + this.getNewNoteNotebookId() + ", newNoteIsList=" + this.getNewNoteIsList() + ", newNoteTitle=" + this.getNewNoteTitle() + ", newNoteContent=" + this.getNewNoteContent() + ", newNoteAttachments=" + this.getNewNoteAttachments() + "}";
    }
}
