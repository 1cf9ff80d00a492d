package unnamed;

import kotlin.collections.ArraysKt;

/** The Kotlin array helpers that the tree's Java calls by this name: kotlin.collections.ArraysKt. */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** The array as a list of its values. */
    public static java.util.List<Long> asList(long[] array) {
        return ArraysKt.asList(array);
    }

    /** The first index of the element in the array, or -1. */
    public static <T> int indexOf(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }
}
