package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** A LiveData Observer that hands each value to a Kotlin function (kind 0, the only kind the tree makes). */
public final class ObserverWrapper implements Observer {
    public final Function1 function;
    public final int kind;

    public ObserverWrapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
