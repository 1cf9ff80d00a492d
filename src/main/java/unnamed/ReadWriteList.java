package unnamed;

import java.util.List;

/**
 * List that also carries MutableMarker. It declares no members of its own.
 */
public interface ReadWriteList extends List, MutableMarker {}
