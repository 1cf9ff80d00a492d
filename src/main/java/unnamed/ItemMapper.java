package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.qosp.notes.ui.about.WhatsNewKt;

/**
 * Item content of a lazy list made from a list (LazyListScope.items(list) { ... }), as the compiler
 * makes it: (scope, index, composer, changed). Kind 2 is the what's-new list, one WhatsNewRow per
 * change; MultiFunction's default case wraps it in a composable lambda.
 */
public final class ItemMapper implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final int kind;
    public final List list;

    public ItemMapper(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        WhatsNewKt.WhatsNewRow((String) this.list.get(index), composer, 0);
        return Unit.INSTANCE;
    }
}
