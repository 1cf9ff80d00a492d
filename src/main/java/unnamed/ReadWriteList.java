package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.List;

/**
 * List that also carries MutableMarker. It declares no members of its own.
 */
public interface ReadWriteList extends List, KMutableList {}
