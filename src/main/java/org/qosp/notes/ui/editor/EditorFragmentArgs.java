/*
 * Reads the editor's arguments out of a Bundle into a map in fromBundle, and serves them through
 * typed getters that cast each stored value back to its type. Absent keys fall back to 0L, false
 * or an empty string. The transition name and the attachments have no fallback and can be null.
 */
package org.qosp.notes.ui.editor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

import org.qosp.notes.data.model.Attachment;

/**
 * The editor's navigation arguments (Safe Args): the note to edit (0: a new one) and what a new note
 * starts with.
 */
public final class EditorFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; fromBundle puts every key, so the getters' unboxing casts always
     * find a value for the primitive arguments.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so fromBundle is the only way to get an instance, and the map is always filled.
     */
    private EditorFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static EditorFragmentArgs fromBundle(Bundle bundle) {
        EditorFragmentArgs __result = new EditorFragmentArgs();
        // Set before reading so the Attachment items in the Parcelable array are unparcelled with
        // the app's class loader.
        bundle.setClassLoader(EditorFragmentArgs.class.getClassLoader());
        // Has no default, so it is null when the caller passed no transition name.
        __result.arguments.put("transitionName", bundle.getString("transitionName"));
        __result.arguments.put("noteId", bundle.getLong("noteId", 0L));
        __result.arguments.put("newNoteNotebookId", bundle.getLong("newNoteNotebookId", 0L));
        __result.arguments.put("newNoteIsList", bundle.getBoolean("newNoteIsList", false));
        __result.arguments.put("newNoteTitle", bundle.getString("newNoteTitle", ""));
        __result.arguments.put("newNoteContent", bundle.getString("newNoteContent", ""));
        Attachment[] newNoteAttachments = null;
        Parcelable[] __array = bundle.getParcelableArray("newNoteAttachments");
        if (__array != null) {
            // getParcelableArray returns a Parcelable[], which cannot be cast to Attachment[];
            // copyOf with Attachment[].class builds a typed array and throws ArrayStoreException
            // if an item is not an Attachment.
            newNoteAttachments = Arrays.copyOf(__array, __array.length, Attachment[].class);
        }
        // Stays null when the key is absent, so getNewNoteAttachments may return null rather than
        // an empty array.
        __result.arguments.put("newNoteAttachments", newNoteAttachments);
        return __result;
    }

    public String getTransitionName() {
        return (String) arguments.get("transitionName");
    }

    public long getNoteId() {
        // Unboxes the stored Long, which fromBundle always puts.
        return (long) arguments.get("noteId");
    }

    public long getNewNoteNotebookId() {
        return (long) arguments.get("newNoteNotebookId");
    }

    public boolean getNewNoteIsList() {
        return (boolean) arguments.get("newNoteIsList");
    }

    public String getNewNoteTitle() {
        return (String) arguments.get("newNoteTitle");
    }

    public String getNewNoteContent() {
        return (String) arguments.get("newNoteContent");
    }

    public Attachment[] getNewNoteAttachments() {
        return (Attachment[]) arguments.get("newNoteAttachments");
    }
}
