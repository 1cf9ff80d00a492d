package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * Adds no behaviour. It passes the UUID, field spec and set straight to TrackedRecord.
 */
public final class UuidBoundRecord extends TrackedRecord {
    public UuidBoundRecord(UUID uuid, RecordSpec fields, Set set) {
        super(uuid, fields, set);
    }
}
