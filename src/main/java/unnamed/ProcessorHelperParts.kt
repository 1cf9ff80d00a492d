@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.view.animation.Interpolator
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.recyclerview.widget.RecyclerView
import coil.memory.MemoryCache
import com.google.android.material.color.MaterialColors
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral
import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.tokenDescription
import unnamed.CoroutineBlockParts.FailureResult

// Names by which ProcessorHelper (classes merged by kind) calls its libraries' types and members:
// each is the real type, or a small copy where the library keeps it internal or private.

/** kotlinx.serialization's JSON lexer, which the JSON tree reader (ProcessorHelper) reads tokens from. */
typealias JsonTokenReader = AbstractJsonLexer

fun JsonTokenReader.peekToken(): Byte = peekNextToken()

fun JsonTokenReader.nextToken(): Byte = consumeNextToken()

fun JsonTokenReader.consume(expected: Byte): Byte = consumeNextToken(expected)

fun JsonTokenReader.hasValue(): Boolean = canConsumeValue()

fun JsonTokenReader.readString(): String = consumeString()

fun JsonTokenReader.readLenientString(): String = consumeStringLenient()

fun JsonTokenReader.fail(message: String, position: Int = currentPosition): Nothing = fail(message, position, "")

val JsonTokenReader.position: Int
    get() = currentPosition

/** A JSON primitive read as [content], quoted ([isString]) or not (kotlinx's JsonLiteral). */
fun JsonPrimitiveValue(content: String, isString: Boolean): JsonPrimitive =
    if (isString) JsonPrimitive(content) else JsonUnquotedLiteral(content)

/** Coil's weak memory cache (internal there): bitmaps kept by weak reference, by key. */
interface ItemSwipeCallback {
    fun getBitmap(key: MemoryCache.Key): MemoryCache.Value?

    fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, imageSource: Map<*, *>, density: Int)

    fun onTrimMemory(level: Int)
}

/** One bitmap of the weak cache (coil's RealWeakMemoryCache.InternalValue): extras and size. */
class CacheEntry(val identity: Int, val bitmap: WeakReference<Bitmap>, imageSource: Map<*, *>, val density: Int) {
    @Suppress("UNCHECKED_CAST")
    val imageSource = imageSource as Map<String, Any>
}

/** media3's list of the device's codecs (MediaCodecUtil.MediaCodecListCompat, private there). */
interface ItemStateListener {
    val codecCount: Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    /** Whether secure decoders are listed on their own (secureDecodersExplicit). */
    val isEnabled: Boolean

    fun isSupported(feature: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun isRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}

/**
 * ItemTouchHelper's two scroll interpolators: 0 = the drag scroll's (t^5, slow start), 1 = the
 * out-of-bounds cap's (1 - (1 - t)^5, fast start).
 */
class ScrollInterpolator(private val kind: Int) : Interpolator {
    override fun getInterpolation(t: Float): Float {
        if (kind == 0) return t * t * t * t * t
        val rest = t - 1f
        return rest * rest * rest * rest * rest + 1f
    }
}

object ProcessorHelperParts {
    /** Continues [this] with a raw result: a value, or a failure (FailureResult or Result's own). */
    fun Continuation<Any?>.resumeWith(raw: Any?) {
        val failure = (raw as? FailureResult)?.exception ?: ResultUtils.exceptionOrNull(raw)
        resumeWith(if (failure != null) Result.failure(failure) else Result.success(raw))
    }

    object ListUtils {
        fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    }

    object ThemeUtils {
        /** The color that theme attribute [attr] names (red when the theme has none). */
        fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, Color.RED)
    }

    object DrawableUtils {
        /** core-ktx Drawable.toBitmap; bits of [defaults]: 1 = intrinsic width, 2 = intrinsic height, 4 = its own config. */
        fun toBitmap(drawable: Drawable, width: Int, height: Int, defaults: Int): Bitmap = drawable.toBitmap(
            if (defaults and 1 != 0) drawable.intrinsicWidth else width,
            if (defaults and 2 != 0) drawable.intrinsicHeight else height,
        )
    }

    object ArrayUtils {
        /** Guava's ImmutableCollection.Builder.expandedCapacity: grows by half, at least to [minCapacity]. */
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) throw IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements")
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }
    }

    object JsonErrors {
        fun failTrailingComma(lexer: JsonTokenReader, entity: String): Nothing = lexer.fail(
            "Trailing comma before the end of JSON $entity", lexer.currentPosition - 1,
            "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.",
        )
    }

    object TokenNames {
        fun describe(token: Byte): String = tokenDescription(token)
    }

    object RecursionMarkers {
        /** A recursion scope's result while no step has finished (DeepRecursive's UNDEFINED_RESULT). */
        @JvmField
        val UNDEFINED_RESULT: Any = Any()
    }

    object SuspendMarker {
        @JvmField
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }

    object Logger {
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}
