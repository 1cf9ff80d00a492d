package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;
import java.util.Set;
import java.util.UUID;

/**
 * Adds no behaviour. It passes the UUID, work spec and tags straight to WorkRequest.
 */
public final class UuidBoundRecord extends WorkRequest {
    public UuidBoundRecord(UUID id, WorkSpec workSpec, Set tags) {
        super(id, workSpec, tags);
    }
}
