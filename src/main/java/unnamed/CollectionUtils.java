package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * The Kotlin collection helpers that the tree's Java calls by this name (R8 merged them into one
 * class): kotlin.collections.CollectionsKt.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else the given default (the capacity guess for mapped lists). */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
