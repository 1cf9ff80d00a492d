package unnamed;

import kotlinx.serialization.SerializationException;

/** yamlkt's YamlDecodingException: malformed YAML text, with where it was found in the message. */
public final class JsonException extends SerializationException {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
