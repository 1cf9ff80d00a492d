package unnamed;

import android.os.Bundle;

import org.qosp.notes.ui.editor.EditorFragment;

public final class FragmentProvider implements Supplier {
    public final int which;
    public final EditorFragment fragment;

    public FragmentProvider(EditorFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        int which = this.which;
        Bundle bundle = null;
        FragmentHost fragment = this.fragment;
        switch (which) {
            case 0:
                return new ResourceText(fragment.getString(2131951961));
            case 1:
                return CoroutineDispatchers.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(DragHelper.class), null, null);
            case 2:
                return CoroutineDispatchers.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(GestureHelper.class), null, null);
            case 3: {
                Bundle arguments = fragment.arguments;
                // A null bundle is reported through ErrorUtils.fail.
                if (arguments != null) {
                    bundle = arguments;
                } else {
                    ErrorUtils.fail(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            }
            default:
                return fragment;
        }
    }
}
