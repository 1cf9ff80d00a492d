package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;
import java.util.Set;
import java.util.UUID;

/**
 * Adds no behaviour. It passes the UUID, field spec and set straight to TrackedRecord.
 */
public final class UuidBoundRecord extends WorkRequest {
    public UuidBoundRecord(UUID uuid, WorkSpec fields, Set set) {
        super(uuid, fields, set);
    }
}
