package unnamed;

import io.noties.markwon.Markwon;

import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;

/** The lazy initializers of fragments' fields (kind 1: NoteListFragment's Markwon, from Koin). */
public final class FragmentLambda implements Function0<Object> {
    public final int kind;
    public final Object fragment;

    public FragmentLambda(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return KoinJavaComponent.get(Markwon.class);
    }
}
