/*
 * A JsonException subtype that only passes its message on to the parent.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonException;

public final class ValueException extends JsonException {
    public ValueException(String message) {
        super(message);
    }
}
