package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Per-index lambda of a lazy list made from a list (LazyListScope.items(list)): kind 0 is the
 * content type of list[index], which items() leaves at its default, null for every item.
 */
public final class ListKeyFunction implements Function1<Integer, Object> {
    public final int kind;
    public final List list;

    public ListKeyFunction(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Integer index) {
        // contentType(list.get(index)) with items()' default contentType, { null }
        return null;
    }
}
