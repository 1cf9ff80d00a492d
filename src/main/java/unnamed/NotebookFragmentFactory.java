package unnamed;

import android.os.Bundle;

import org.qosp.notes.data.model.Notebook;

public final class NotebookFragmentFactory {
    public static Companion newInstance(Notebook notebook) {
        Companion fragment = new Companion();
        // A null notebook gives empty arguments. Otherwise the notebook is stored under
        // "NOTEBOOK".
        fragment.setArguments(notebook == null ? new Bundle(0) : Tracker.toBundle(new Result("NOTEBOOK", notebook)));
        return fragment;
    }
}
