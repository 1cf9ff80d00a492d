@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/**
 * Lambdas merged into one class by kind. 13 to 17: the deferred descriptors of the JSON element
 * kinds (kotlinx.serialization's JsonElementSerializer: JsonPrimitive, JsonNull, JsonLiteral,
 * JsonObject, JsonArray). 19: the markdown preview's default image callback (ProcessorHelper kind
 * 6), which keeps a preview's images as they are; the note cards give their own.
 */
class JsonTypeFactory(private val kind: Int) : () -> Any?, (Any?) -> Any? {
    override fun invoke(): Any? = when (kind) {
        13 -> JsonPrimitiveSerializer.descriptor
        14 -> JsonNullSerializer.descriptor
        15 -> JsonLiteralSerializer.descriptor
        16 -> JsonObjectSerializer.descriptor
        17 -> JsonArraySerializer.descriptor
        else -> throw IllegalStateException("JsonTypeFactory $kind takes an argument")
    }

    override fun invoke(image: Any?): Any? {
        check(kind == 19) { "JsonTypeFactory $kind takes no argument" }
        return Unit
    }
}
