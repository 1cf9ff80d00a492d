/*
 * Describes one navigation to the editor by action_notebook_to_editor and keeps its arguments in a
 * key-to-value map, where a key exists only once it is put. getArguments reads that map into a
 * Bundle for the navigation, and the getters read the same map. equals and hashCode compare two
 * instances over the same keys, and toString prints the getter values.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Attachment;

public final class ActionNotebookToEditor implements NavDirections {
    /**
     * Only toBundle fills absent keys with defaults. The getters do not.
     */
    public final HashMap arguments = new HashMap();

    /**
     * transitionName is always present, even when null, so toBundle writes it in every case.
     */
    public ActionNotebookToEditor(String transitionName) {
        arguments.put("transitionName", transitionName);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is checked first because a missing key would otherwise write null; the
        // constructor always puts it, so for every instance built here this branch runs.
        if (arguments.containsKey("transitionName")) {
            bundle.putString("transitionName", (String) arguments.get("transitionName"));
        }
        // Absent keys get defaults in the bundle: 0 for ids, false for the list flag, "" for text
        // and null for attachments.
        if (arguments.containsKey("noteId")) {
            // The map is public, and only newNoteNotebookId has a setter here, so noteId and the
            // other keys below arrive by direct puts; a value of another type, such as an Integer,
            // fails the cast with ClassCastException.
            bundle.putLong("noteId", ((Long) arguments.get("noteId")).longValue());
        } else {
            bundle.putLong("noteId", 0L);
        }
        if (arguments.containsKey("newNoteNotebookId")) {
            bundle.putLong("newNoteNotebookId", ((Long) arguments.get("newNoteNotebookId")).longValue());
        } else {
            bundle.putLong("newNoteNotebookId", 0L);
        }
        if (arguments.containsKey("newNoteIsList")) {
            bundle.putBoolean("newNoteIsList", ((Boolean) arguments.get("newNoteIsList")).booleanValue());
        } else {
            bundle.putBoolean("newNoteIsList", false);
        }
        if (arguments.containsKey("newNoteTitle")) {
            bundle.putString("newNoteTitle", (String) arguments.get("newNoteTitle"));
        } else {
            bundle.putString("newNoteTitle", "");
        }
        if (arguments.containsKey("newNoteContent")) {
            bundle.putString("newNoteContent", (String) arguments.get("newNoteContent"));
        } else {
            bundle.putString("newNoteContent", "");
        }
        if (arguments.containsKey("newNoteAttachments")) {
            bundle.putParcelableArray("newNoteAttachments", (Attachment[]) arguments.get("newNoteAttachments"));
        } else {
            // The key is written even here, so a reader of the Bundle finds it present with a null
            // array.
            bundle.putParcelableArray("newNoteAttachments", null);
        }
        return bundle;
    }

    /** A new note made in notebook [notebookId]. */
    public final ActionNotebookToEditor setNewNoteNotebookId(long notebookId) {
        // The long is boxed to Long, which matches the cast in getArguments; returning this allows
        // chaining, e.g. new ActionNotebookToEditor(name).setNewNoteNotebookId(5) yields a Bundle
        // with newNoteNotebookId 5 and noteId 0.
        arguments.put("newNoteNotebookId", notebookId);
        return this;
    }

    @Override
    public final int getActionId() {
        return R.id.action_notebook_to_editor;
    }

    public final String getTransitionName() {
        // There is no presence check, so an absent key and a null value both return null.
        return (String) arguments.get("transitionName");
    }

    /**
     * An absent noteId gives getArguments' default, 0. The other primitive getters do the same.
     */
    public final long getNoteId() {
        return arguments.containsKey("noteId") ? ((Long) arguments.get("noteId")).longValue() : 0L;
    }

    public final long getNewNoteNotebookId() {
        return arguments.containsKey("newNoteNotebookId") ? ((Long) arguments.get("newNoteNotebookId")).longValue() : 0L;
    }

    public final boolean getNewNoteIsList() {
        // The && stops at an absent key, so false is returned without reading or casting the map's
        // value.
        return arguments.containsKey("newNoteIsList") && ((Boolean) arguments.get("newNoteIsList")).booleanValue();
    }

    public final String getNewNoteTitle() {
        // Unlike getArguments, an absent title gives null here, not "", and getNewNoteContent does
        // the same.
        return (String) arguments.get("newNoteTitle");
    }

    public final String getNewNoteContent() {
        return (String) arguments.get("newNoteContent");
    }

    /**
     * Returns the array held in the map, not a copy.
     */
    public final Attachment[] getNewNoteAttachments() {
        return (Attachment[]) arguments.get("newNoteAttachments");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // getClass is used rather than instanceof, so only this exact class can match; the class
        // is final anyway.
        if (other == null || ActionNotebookToEditor.class != other.getClass()) {
            return false;
        }
        ActionNotebookToEditor that = (ActionNotebookToEditor) other;
        // Equality compares whether each key is present as well as its value. An absent key
        // therefore differs from one set to its default.
        if (arguments.containsKey("transitionName") != that.arguments.containsKey("transitionName")) {
            return false;
        }
        if (getTransitionName() != null) {
            // Strings are compared by content, and two nulls count as equal.
            if (!getTransitionName().equals(that.getTransitionName())) {
                return false;
            }
        } else if (that.getTransitionName() != null) {
            return false;
        }
        if (arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
            return false;
        }
        // After the presence check, two absent ids both read as 0 and pass.
        if (getNoteId() != that.getNoteId()) {
            return false;
        }
        if (arguments.containsKey("newNoteNotebookId") != that.arguments.containsKey("newNoteNotebookId")) {
            return false;
        }
        if (getNewNoteNotebookId() != that.getNewNoteNotebookId()) {
            return false;
        }
        if (arguments.containsKey("newNoteIsList") != that.arguments.containsKey("newNoteIsList")) {
            return false;
        }
        if (getNewNoteIsList() != that.getNewNoteIsList()) {
            return false;
        }
        if (arguments.containsKey("newNoteTitle") != that.arguments.containsKey("newNoteTitle")) {
            return false;
        }
        if (getNewNoteTitle() != null) {
            if (!getNewNoteTitle().equals(that.getNewNoteTitle())) {
                return false;
            }
        } else if (that.getNewNoteTitle() != null) {
            return false;
        }
        if (arguments.containsKey("newNoteContent") != that.arguments.containsKey("newNoteContent")) {
            return false;
        }
        if (getNewNoteContent() != null) {
            if (!getNewNoteContent().equals(that.getNewNoteContent())) {
                return false;
            }
        } else if (that.getNewNoteContent() != null) {
            return false;
        }
        if (arguments.containsKey("newNoteAttachments") != that.arguments.containsKey("newNoteAttachments")) {
            return false;
        }
        if (getNewNoteAttachments() != null) {
            // Object.equals on an array compares references, so two distinct arrays that hold the
            // same attachments count as different.
            if (!getNewNoteAttachments().equals(that.getNewNoteAttachments())) {
                return false;
            }
        } else if (that.getNewNoteAttachments() != null) {
            return false;
        }
        // getActionId returns a constant, so this check holds for any two instances.
        return getActionId() == that.getActionId();
    }

    /**
     * Hashes getter values, not presence, so an absent noteId and one set to 0 hash alike even
     * though equals tells them apart; unequal objects may share a hash, so this keeps the
     * contract.
     */
    @Override
    public final int hashCode() {
        // Uses a 31-multiplier fold. Each long is reduced to an int by XOR of its halves, e.g.
        // noteId 1 gives 1 ^ 0 = 1. Attachments hash by content through Arrays.hashCode.
        return (((((((((((((((getTransitionName() != null ? getTransitionName().hashCode() : 0) + 31) * 31) + ((int) (getNoteId() ^ (getNoteId() >>> 32)))) * 31) + ((int) (getNewNoteNotebookId() ^ (getNewNoteNotebookId() >>> 32)))) * 31) + (getNewNoteIsList() ? 1 : 0)) * 31) + (getNewNoteTitle() != null ? getNewNoteTitle().hashCode() : 0)) * 31) + (getNewNoteContent() != null ? getNewNoteContent().hashCode() : 0)) * 31) + Arrays.hashCode(getNewNoteAttachments())) * 31) + getActionId();
    }

    @Override
    public final String toString() {
        // Prints getter values, so an absent title shows null, and the attachments show the
        // array's default type-and-hash text rather than its elements.
        return "ActionNotebookToEditor(actionId=" + getActionId() + "){transitionName=" + getTransitionName() + ", noteId=" + getNoteId() + ", newNoteNotebookId=" + getNewNoteNotebookId() + ", newNoteIsList=" + getNewNoteIsList() + ", newNoteTitle=" + getNewNoteTitle() + ", newNoteContent=" + getNewNoteContent() + ", newNoteAttachments=" + getNewNoteAttachments() + "}";
    }
}
