/*
 * Each invoke recomputes its value from the fragment according to which, and nothing is cached in
 * this class. The fragment is used for its resources, its arguments and its Koin scope, so most
 * branches need it attached and configured.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.noties.markwon.Markwon;
import io.noties.markwon.editor.MarkwonEditor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import org.qosp.notes.ui.editor.EditorFragment;

/**
 * EditorFragment's lazy values: 0 the empty-note message, 1 the Markwon and 2 the MarkwonEditor from
 * Koin, 3 the navigation arguments' bundle, any other the fragment itself (its view models' owner).
 */
public final class FragmentProvider implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 3 falls to the default branch and returns the
     * fragment.
     */
    public final int which;
    public final EditorFragment fragment;

    public FragmentProvider(EditorFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int which = this.which;
        Bundle bundle = null;
        Fragment fragment = this.fragment;
        switch (which) {
            case 0:
                // The string is looked up at call time, so the fragment must be attached to a
                // context or getString throws.
                return new ResourceText(fragment.getString(2131951961));
            case 1:
                // Resolved by Kotlin class with no qualifier and no parameters. Cases 1 and 2
                // differ only in the requested class.
                return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(Markwon.class), null, null);
            case 2:
                return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(MarkwonEditor.class), null, null);
            case 3: {
                Bundle arguments = fragment.getArguments();
                // A null bundle fails as navArgs() does.
                if (arguments != null) {
                    bundle = arguments;
                } else {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                // A non-null arguments bundle is returned as the fragment holds it.
                return bundle;
            }
            default:
                return fragment;
        }
    }
}
