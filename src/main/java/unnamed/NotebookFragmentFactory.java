/*
 * Builds a NotebookDialog whose arguments hold the given notebook under the key "NOTEBOOK".
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import org.qosp.notes.ui.notebooks.NotebookDialog;

import org.qosp.notes.data.model.Notebook;

public final class NotebookFragmentFactory {
    public static NotebookDialog newInstance(Notebook notebook) {
        NotebookDialog fragment = new NotebookDialog();
        // A null notebook still gets a non-null, empty arguments Bundle.
        fragment.setArguments(notebook == null ? new Bundle(0) : BundleKt.bundleOf(new Pair("NOTEBOOK", notebook)));
        return fragment;
    }
}
