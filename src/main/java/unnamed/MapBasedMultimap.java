package unnamed;

/**
 * Guava's AbstractMapBasedMultimap as its key sets see it: the multimap's count of values over
 * all keys, kept in step when a key set removes a key with its values.
 */
public class MapBasedMultimap {
    public int totalSize;
}
