package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.List;

/**
 * List that also carries KMutableList. It declares no members of its own.
 */
public interface ReadWriteList extends List, KMutableList {}
