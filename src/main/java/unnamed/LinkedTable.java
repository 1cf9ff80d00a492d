package unnamed;

import java.util.LinkedHashMap;

/**
 * A table that keeps its entries in insertion order (TaggedHolder kind 12's second field).
 */
public class LinkedTable extends LinkedHashMap<Object, Object> {
}
