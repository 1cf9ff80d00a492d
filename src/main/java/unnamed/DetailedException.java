/*
 * A JsonException subtype that carries only a message.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonException;

public final class DetailedException extends JsonException {
    public DetailedException(String message) {
        super(message);
    }
}
