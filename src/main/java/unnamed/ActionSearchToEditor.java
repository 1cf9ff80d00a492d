/*
 * Describes the navigation from search to the editor together with its arguments, which are kept
 * in a map keyed by argument name. The constructor stores only transitionName, and other arguments
 * appear only when written straight into the public map. getArguments turns the map into a Bundle
 * and fills absent arguments with defaults, while the typed getters read the map back. equals,
 * hashCode and toString all go through those getters and the action id, so absent and default
 * values look alike there unless the key checks in equals tell them apart.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Attachment;

public final class ActionSearchToEditor implements NavDirections {
  /**
   * Keyed by argument name. The constructor always puts transitionName, even when null. Other keys
   * are present only if something puts them into this public map.
   */
  public final HashMap arguments = new HashMap();

  /**
   * transitionName is the one argument the caller must give; a null is stored as a present key, so
   * getArguments still writes it and equals counts it as present.
   */
  @SuppressWarnings("unchecked")
  public ActionSearchToEditor(
      String transitionName) {
    this.arguments.put("transitionName", transitionName);
  }

  /**
   * Absent keys get fixed defaults here: 0 for the ids, false, empty strings and a null attachment
   * array. The getters of the ids and the list flag give the same defaults.
   */
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Unlike the other arguments, transitionName has no default: if the key has been removed from
    // the map, the Bundle has no entry for it.
    if (arguments.containsKey("transitionName")) {
      String transitionName = (String) arguments.get("transitionName");
      __result.putString("transitionName", transitionName);
    }
    if (arguments.containsKey("noteId")) {
      // The cast unboxes a Long, so a value stored under another boxed type, such as Integer,
      // throws ClassCastException, and a stored null throws NullPointerException.
      long noteId = (long) arguments.get("noteId");
      __result.putLong("noteId", noteId);
    } else {
      __result.putLong("noteId", 0L);
    }
    if (arguments.containsKey("newNoteNotebookId")) {
      long newNoteNotebookId = (long) arguments.get("newNoteNotebookId");
      __result.putLong("newNoteNotebookId", newNoteNotebookId);
    } else {
      __result.putLong("newNoteNotebookId", 0L);
    }
    if (arguments.containsKey("newNoteIsList")) {
      boolean newNoteIsList = (boolean) arguments.get("newNoteIsList");
      __result.putBoolean("newNoteIsList", newNoteIsList);
    } else {
      __result.putBoolean("newNoteIsList", false);
    }
    if (arguments.containsKey("newNoteTitle")) {
      String newNoteTitle = (String) arguments.get("newNoteTitle");
      __result.putString("newNoteTitle", newNoteTitle);
    } else {
      __result.putString("newNoteTitle", "");
    }
    if (arguments.containsKey("newNoteContent")) {
      String newNoteContent = (String) arguments.get("newNoteContent");
      __result.putString("newNoteContent", newNoteContent);
    } else {
      __result.putString("newNoteContent", "");
    }
    if (arguments.containsKey("newNoteAttachments")) {
      // The value must be an actual Attachment array; an Object array holding Attachments fails
      // this cast.
      Attachment[] newNoteAttachments = (Attachment[]) arguments.get("newNoteAttachments");
      __result.putParcelableArray("newNoteAttachments", newNoteAttachments);
    } else {
      __result.putParcelableArray("newNoteAttachments", null);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // The destination id of this action in the navigation graph; equals and hashCode include it,
    // though every instance returns the same id.
    return R.id.action_search_to_editor;
  }

  @SuppressWarnings("unchecked")
  public String getTransitionName() {
    return (String) arguments.get("transitionName");
  }

  @SuppressWarnings("unchecked")
  public long getNoteId() {
    // An absent key gives 0L, matching the default that getArguments writes.
    return arguments.containsKey("noteId") ? (long) arguments.get("noteId") : 0L;
  }

  @SuppressWarnings("unchecked")
  public long getNewNoteNotebookId() {
    return arguments.containsKey("newNoteNotebookId") ? (long) arguments.get("newNoteNotebookId") : 0L;
  }

  @SuppressWarnings("unchecked")
  public boolean getNewNoteIsList() {
    // The && stops before the cast when the key is absent, giving false; a key present with a null
    // value throws on unboxing.
    return arguments.containsKey("newNoteIsList") && (boolean) arguments.get("newNoteIsList");
  }

  @SuppressWarnings("unchecked")
  public String getNewNoteTitle() {
    // No default here: an absent title reads as null, although getArguments writes an empty string
    // for it.
    return (String) arguments.get("newNoteTitle");
  }

  @SuppressWarnings("unchecked")
  public String getNewNoteContent() {
    return (String) arguments.get("newNoteContent");
  }

  @SuppressWarnings("unchecked")
  public Attachment[] getNewNoteAttachments() {
    return (Attachment[]) arguments.get("newNoteAttachments");
  }

  /**
   * Key presence is compared as well as value, so an argument set explicitly to its default value
   * is not equal to one left absent.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionSearchToEditor that = (ActionSearchToEditor) object;
    if (arguments.containsKey("transitionName") != that.arguments.containsKey("transitionName")) {
      return false;
    }
    // Null-safe comparison: two nulls match, and a null never matches a non-null.
    if (getTransitionName() != null ? !getTransitionName().equals(that.getTransitionName()) : that.getTransitionName() != null) {
      return false;
    }
    if (arguments.containsKey("noteId") != that.arguments.containsKey("noteId")) {
      return false;
    }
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
    if (getNewNoteTitle() != null ? !getNewNoteTitle().equals(that.getNewNoteTitle()) : that.getNewNoteTitle() != null) {
      return false;
    }
    if (arguments.containsKey("newNoteContent") != that.arguments.containsKey("newNoteContent")) {
      return false;
    }
    if (getNewNoteContent() != null ? !getNewNoteContent().equals(that.getNewNoteContent()) : that.getNewNoteContent() != null) {
      return false;
    }
    if (arguments.containsKey("newNoteAttachments") != that.arguments.containsKey("newNoteAttachments")) {
      return false;
    }
    // Arrays are compared with Object.equals, which is identity, so only the same array instance
    // matches, not a copy with equal elements.
    if (getNewNoteAttachments() != null ? !getNewNoteAttachments().equals(that.getNewNoteAttachments()) : that.getNewNoteAttachments() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-multiplier accumulation over every argument plus the action id.
    result = 31 * result + (getTransitionName() != null ? getTransitionName().hashCode() : 0);
    // Folds the two halves of the long. For example, 0x100000001 gives 1 ^ 1, so it contributes 0.
    result = 31 * result + (int)(getNoteId() ^ (getNoteId() >>> 32));
    result = 31 * result + (int)(getNewNoteNotebookId() ^ (getNewNoteNotebookId() >>> 32));
    // true adds 1 and false adds 0.
    result = 31 * result + (getNewNoteIsList() ? 1 : 0);
    result = 31 * result + (getNewNoteTitle() != null ? getNewNoteTitle().hashCode() : 0);
    result = 31 * result + (getNewNoteContent() != null ? getNewNoteContent().hashCode() : 0);
    // Arrays.hashCode gives 0 for a null array and otherwise mixes the elements' own hash codes.
    result = 31 * result + java.util.Arrays.hashCode(getNewNoteAttachments());
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The attachments array prints with the array's default toString, a type tag and hash, not its
    // elements.
    return "ActionSearchToEditor(actionId=" + getActionId() + "){"
        + "transitionName=" + getTransitionName()
        + ", noteId=" + getNoteId()
        + ", newNoteNotebookId=" + getNewNoteNotebookId()
        + ", newNoteIsList=" + getNewNoteIsList()
        + ", newNoteTitle=" + getNewNoteTitle()
        + ", newNoteContent=" + getNewNoteContent()
        + ", newNoteAttachments=" + getNewNoteAttachments()
        + "}";
  }
}
