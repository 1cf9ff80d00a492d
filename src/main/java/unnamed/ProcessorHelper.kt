/*
 * Serves several unrelated roles from one class, chosen by the constructor. count and data hold
 * whatever state the role needs, and each method casts data to the type it expects, so calling a
 * method of another role fails that cast. The roles include an immutable-map builder fed by
 * addEntry and finished by buildMap, and a weak-reference bitmap cache whose put and get calls
 * share an operation counter that triggers evictCleared. Others are drag and swipe drawing for the
 * note editor's task list, a recursive JSON tree reader with a stack-free path for deeply nested
 * objects, a variable-length integer reader, and delegates for an animation spec and the media
 * codec list.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.qosp.notes.R
import org.qosp.notes.ui.editor.EditorFragment
import unnamed.CoroutineBlockParts.FailureResult
import unnamed.CoroutineBlockParts.UnitValue
import unnamed.ProcessorHelperParts.ArrayUtils
import unnamed.ProcessorHelperParts.DrawableUtils
import unnamed.ProcessorHelperParts.JsonErrors
import unnamed.ProcessorHelperParts.ListUtils
import unnamed.ProcessorHelperParts.Logger
import unnamed.ProcessorHelperParts.RecursionMarkers
import unnamed.ProcessorHelperParts.resumeWith
import unnamed.ProcessorHelperParts.SuspendMarker
import unnamed.ProcessorHelperParts.ThemeUtils
import unnamed.ProcessorHelperParts.TokenNames
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import coil.memory.MemoryCache
import androidx.core.view.ViewCompat
import androidx.media3.extractor.ExtractorInput
import androidx.media3.common.util.ParsableByteArray

class ProcessorHelper : AccessibilityViewCommand, ItemSwipeCallback, VectorizedFiniteAnimationSpec<AnimationVector>, ItemStateListener {
    /**
     * Its meaning follows the role: animation duration in milliseconds, map entry count, cache
     * calls since the last sweep, bottom-sheet state to apply, codec list kind, cached drag scroll
     * speed (-1 until resolved), JSON object nesting depth, or total bytes consumed by readVarint.
     */
    @JvmField
    var count: Int = 0

    /**
     * The role's working object; the methods that use it cast it to their own expected type, so a
     * mismatch throws ClassCastException.
     */
    @JvmField
    var data: Any? = null

    /** Makes an instance for the given kind. */
    constructor(kind: Int) {
        // Kind 4 gives an empty four-slot entry array for addEntry, 8 an empty map for the bitmap
        // cache, and 10 an eight-byte scratch buffer for readVarint; any kind not listed gets an
        // empty StringBuilder with count 0.
        when (kind) {
            3 -> {
                count = 1
                data = Collections.singletonList<Any?>(null)
            }
            4 -> {
                data = arrayOfNulls<Map.Entry<*, *>>(4)
                count = 0
            }
            6 -> {
                count = 100
                data = JsonTypeFactory(19)
            }
            8 -> data = LinkedHashMap<Any?, Any?>()
            10 -> data = ParsableByteArray(8)
            else -> {
                count = 0
                data = StringBuilder()
            }
        }
    }

    constructor(count: Int, data: Any?) {
        this.data = data
        this.count = count
    }

    constructor(kind: Int, data: ArrayList<*>) {
        // Both branches store the list unchanged and leave count at 0.
        when (kind) {
            9 -> this.data = data
            else -> {
                count = 0
                this.data = data
            }
        }
    }

    /**
     * Leaves count at 0 and data null; the codec methods then fill data on first use, passing
     * count 0 to MediaCodecList.
     */
    constructor()

    /**
     * Value and velocity come from the float spec held in data, while getDurationNanos reports
     * count instead of that spec's own duration.
     */
    override fun getValueFromNanos(
        slideDistance: Long,
        decorations: AnimationVector,
        stateFrom: AnimationVector,
        stateTo: AnimationVector
    ): AnimationVector = (data as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(
        slideDistance,
        decorations,
        stateFrom,
        stateTo
    )

    override fun getVelocityFromNanos(
        slideDistance: Long,
        decorations: AnimationVector,
        stateFrom: AnimationVector,
        stateTo: AnimationVector
    ): AnimationVector = (data as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(
        slideDistance,
        decorations,
        stateFrom,
        stateTo
    )

    /**
     * count is whole milliseconds; for example, 3 gives 3,000,000 ns.
     */
    override fun getDurationNanos(
        decorations: AnimationVector,
        stateFrom: AnimationVector,
        stateTo: AnimationVector
    ): Long = count * 1_000_000L

    /**
     * The first call from this method or codecCount fetches the codec array for list kind count
     * and caches it in data, so later calls reuse the same array; an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        @Suppress("UNCHECKED_CAST")
        val infos = data as Array<MediaCodecInfo>? ?: MediaCodecList(count).codecInfos.also {
            data = it
        }
        return infos[index]
    }

    /**
     * count decides the shape: 0 returns the shared empty map, 1 a singleton built from slot 0 (a
     * null slot throws NullPointerException), and larger counts pass count with the array, which
     * can have spare slots past count after addEntry grew it.
     */
    fun buildMap(): ImmutableMap {
        return when (count) {
            0 -> RegularImmutableMap.EMPTY
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = Objects.requireNonNull<Map.Entry<*, *>>((data as Array<Map.Entry<*, *>?>)[0])
                SingletonImmutableMap(entry.key, entry.value)
            }
            else -> {
                val size = count
                @Suppress("UNCHECKED_CAST")
                val entries = data as Array<Map.Entry<*, *>?>

                RegularImmutableMap.fromEntries(size, entries)
            }
        }
    }

    /**
     * putBitmap keeps each chain in falling density order, so the first entry whose bitmap is
     * still reachable is the densest live one; cleared entries before it are skipped, not removed
     * here.
     */
    @Synchronized override fun getBitmap(key: MemoryCache.Key): MemoryCache.Value? {
        @Suppress("UNCHECKED_CAST")
        val chain = (data as LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>)[key]
        var result: MemoryCache.Value? = null
        if (chain == null) {
            return null
        }
        val size = chain.size
        for (index in 0 until size) {
            val entry = chain[index]
            val bitmap = entry.bitmap.get()
            val cached = if (bitmap != null) MemoryCache.Value(bitmap, entry.imageSource) else null
            if (cached != null) {
                result = cached
                break
            }
        }
        // The counter is shared with putBitmap and compared before the increment: with count at 10
        // the call runs evictCleared, which resets it to 0, so without trims a sweep happens on
        // every eleventh cache call.
        if (count++ >= 10) {
            evictCleared()
        }
        return result
    }

    @Synchronized override fun onTrimMemory(level: Int) {
        // Levels of 10 and above sweep collected entries, except level 20, which like every lower
        // level leaves the cache as it is.
        if (level >= 10 && level != 20) {
            evictCleared()
        }
    }

    /**
     * Removes the entries whose [Bitmap] was garbage collected, and the chains left empty.
     */
    fun evictCleared() {
        // Resetting here restarts the eleven-call cycle, also when the sweep comes from
        // onTrimMemory.
        count = 0
        @Suppress("UNCHECKED_CAST")
        val it = (data as LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>).values.iterator()
        while (it.hasNext()) {
            val chain = it.next()
            // A chain of zero or one entries is dropped whole when it is empty or its only bitmap
            // has been collected.
            if (chain.size <= 1) {
                if ((ListUtils.firstOrNull(chain) as CacheEntry?)?.bitmap?.get() == null) {
                    it.remove()
                }
                continue
            }
            var numRemoved = 0
            // The range is fixed at the starting size, and numRemoved moves the read position back
            // after each removal; e.g. [gone, live, gone] checks slots 0, 0 and 1 and leaves
            // [live].
            for (index in 0 until chain.size) {
                if (chain[index - numRemoved].bitmap.get() == null) {
                    chain.removeAt(index - numRemoved++)
                }
            }
            // A chain whose entries were all collected leaves the map, so getBitmap returns null
            // for that key.
            if (chain.isEmpty()) {
                it.remove()
            }
        }
    }

    /**
     * Applies the bottom-sheet state stored in count, ignoring the view and the arguments, and
     * always reports the command as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val sheetBehaviour = data as BottomSheetBehavior<*>
        sheetBehaviour.setState(count)
        return true
    }

    override fun isRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    /**
     * Shares the lazy cache with getCodecInfoAt, so whichever of the two runs first fetches the
     * list.
     */
    override val codecCount: Int
        get() {
            @Suppress("UNCHECKED_CAST")
            val infos = data as Array<MediaCodecInfo>? ?: MediaCodecList(count).codecInfos.also {
                data = it
            }
            return infos.size
        }

    /**
     * Undoes drawChildView: it restores the elevation saved in the tag, clears the tag so the next
     * drag saves a fresh value, and zeroes the translation; a holder that is not a SwipeViewHolder
     * throws ClassCastException.
     */
    fun restoreItemView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
        val fragment = data as EditorFragment
        val itemView = holder.itemView
        val previousElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation)
        (previousElevation as? Float)?.also {
            ViewCompat.setElevation(itemView, it)
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null)
        itemView.translationX = 0f
        itemView.translationY = 0f

        if ((holder as SwipeViewHolder).enableMarquee) {
            holder.setEnableMarquee(false)
        }

        // The adapter's current task list is handed to the note editor on every restore.
        fragment.noteEditor.updateTasks(fragment.tasksAdapter.tasks)
    }

    /**
     * Inserts before the first entry whose density is not above the new one, keeping the chain
     * densest-first; e.g. densities [480, 320] with a new 320 bitmap become [480, new 320, old
     * 320], and a density below all others goes to the end.
     */
    @Synchronized override fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, imageSource: Map<*, *>, density: Int) {
        @Suppress("UNCHECKED_CAST")
        val chain = (data as LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>).getOrPut(key) { ArrayList() }
        val identity = System.identityHashCode(bitmap)
        val newEntry = CacheEntry(identity, WeakReference(bitmap), imageSource, density)
        val maxIndex = chain.size
        for (index in 0 until maxIndex) {
            val element = chain[index]
            if (density >= element.density) {
                // Only the entry at the insertion point is checked for the same bitmap: when it
                // holds this exact instance (same identity hash and same referent), it is replaced
                // rather than duplicated.
                if (element.identity != identity || element.bitmap.get() !== bitmap) {
                    chain.add(index, newEntry)
                } else {
                    chain[index] = newEntry
                }
                if (count++ >= 10) {
                    evictCleared()
                }
                return
            }
        }
        chain.add(newEntry)
        if (count++ >= 10) {
            evictCleared()
        }
    }

    /**
     * The mime type is not consulted; the answer comes from the capabilities alone.
     */
    override fun isSupported(feature: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    override val isEnabled: Boolean
        get() = true

    fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, msSinceStartScroll: Long): Int {
        // count caches the maximum scroll per frame; -1 means it has not been read yet, so the
        // dimension resource is resolved once and stored.
        var maxScrollSpeed = count
        if (maxScrollSpeed == -1) {
            maxScrollSpeed = recyclerView.resources.getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame)
                .also {
                    count = it
                }
        }

        val outOfBoundsSize = Math.abs(viewSizeOutOfBounds)
        val direction: Int = Math.signum(viewSizeOutOfBounds.toFloat()).toInt()
        // The overshoot as a share of the view size, capped at 1; e.g. 50 px out of a 100 px view
        // gives 0.5, and 300 px gives 1.
        val outOfBoundsRatio = minOf(1f, outOfBoundsSize * 1f / viewSize)

        // The sign of the overshoot gives the direction, and the speed limit is scaled by the
        // decelerate interpolator's value at that share.
        val cappedScroll = (direction * maxScrollSpeed * decelerateInterpolator.getInterpolation(outOfBoundsRatio)).toInt()

        // Only the first 2000 ms of scrolling count toward the speed.
        val timeRatio =
            if (msSinceStartScroll > 2000L) 1f
            else msSinceStartScroll / 2000f

        // e.g. 1000 ms since the scroll began gives a time ratio of 0.5, and anything past 2000 ms
        // gives 1.
        val value = (cappedScroll * accelerateInterpolator.getInterpolation(timeRatio)).toInt()

        // A result truncated to 0 becomes one pixel in the overshoot's direction so the list keeps
        // moving; in that case an overshoot that is not positive yields -1.
        return if (value == 0) {
            if (viewSizeOutOfBounds > 0) 1 else -1
        } else {
            value
        }
    }

    /**
     * Drag frames only move the row, and frames in any other state apart from swipe draw nothing.
     * Swipe frames paint a colored strip and a delete icon in the space the row leaves, then move
     * the row by a third of the finger's travel.
     */
    fun drawSwipeDecoration(
        canvas: Canvas,
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val fragment = data as EditorFragment
        val itemView = holder.itemView
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A dragged row is drawn only while it lies wholly inside the list.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                val top = itemView.top + dY
                val bottom = itemView.height + top
                // A row whose top reaches 0 or whose bottom reaches the list height is not moved
                // in this frame, so it keeps its last translation.
                if (top > 0f && bottom < recyclerView.height) {
                    drawChildView(
                        c = canvas,
                        recyclerView = recyclerView,
                        holder = holder,
                        dX = dX,
                        dY = dY,
                        actionState = actionState,
                        isCurrentlyActive = isCurrentlyActive,
                    )
                }
            }
            return
        }
        // e.g. a dX of -300 moves the row 100 px left, and the strip fills those 100 px at the
        // row's right edge; a dX of 0 paints no strip.
        val correctedXPosition = dX / 3f

        val backgroundPaint = Paint()
        // Falls back to Color.RED when the fragment has no context.
        backgroundPaint.color = fragment.context?.let { ThemeUtils.resolveColor(it, R.attr.colorSwipe) } ?: Color.RED

        val icon = fragment.context?.getDrawable(R.drawable.ic_baseline_delete_outline)?.let {
            DrawableUtils.toBitmap(it, 0, 0, 7)
        }
        val totalSize = itemView.bottom - itemView.top
        val iconSize = ViewUtils.dpToPx(fragment.requireContext(), 24)

        if (dX < 0) {
            val rect = RectF(itemView.right + correctedXPosition, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            canvas.drawRect(rect, backgroundPaint)
            // Centers the icon vertically, e.g. a 120 px row and a 72 px icon leave 24 px above
            // and below; the icon sits 16 dp in from the strip's outer edge.
            val offset = ((totalSize - iconSize) / 2).toFloat()
            val iconPos = RectF(
                rect.right - iconSize - ViewUtils.dpToPx(fragment.requireContext(), 16),
                rect.top + offset,
                rect.right - ViewUtils.dpToPx(fragment.requireContext(), 16),
                rect.bottom - offset
            )
            if (icon != null) {
                canvas.drawBitmap(icon, null, iconPos, backgroundPaint)
            }
        } else if (dX > 0) {
            // For a right swipe the strip starts at the row's left edge and ends at x =
            // correctedXPosition.
            val rect = RectF(itemView.left.toFloat(), itemView.top.toFloat(), correctedXPosition, itemView.bottom.toFloat())
            canvas.drawRect(rect, backgroundPaint)
            val offset = ((totalSize - iconSize) / 2).toFloat()
            val iconPos = RectF(
                rect.left + ViewUtils.dpToPx(fragment.requireContext(), 16),
                rect.top + offset,
                rect.left + iconSize + ViewUtils.dpToPx(fragment.requireContext(), 16),
                rect.bottom - offset
            )
            if (icon != null) {
                canvas.drawBitmap(icon, null, iconPos, backgroundPaint)
            }
        }
        // The row is moved by the reduced distance, not by the raw dX.
        drawChildView(
            c = canvas,
            recyclerView = recyclerView,
            holder = holder,
            dX = correctedXPosition,
            dY = dY,
            actionState = actionState,
            isCurrentlyActive = isCurrentlyActive,
        )
    }

    fun drawChildView(
        c: Canvas,
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val view = holder.itemView

        // The active row is lifted above the others, and its own elevation is kept to restore.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            val originalElevation = ViewCompat.getElevation(view)
            var maxElevation = 0f
            for (i in 0 until recyclerView.childCount) {
                val child: View = recyclerView.getChildAt(i)
                if (child === view) {
                    continue
                }
                val currentElevation: Float = ViewCompat.getElevation(child)
                if (currentElevation > maxElevation) {
                    maxElevation = currentElevation
                }
            }
            ViewCompat.setElevation(view, maxElevation + 1f)
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }

        view.translationX = dX
        view.translationY = dY
    }

    /**
     * Adds a key-value pair, growing the entry array when needed.
     */
    fun addEntry(key: Any?, value: Any?) {
        // The array is replaced by a larger copy only when it is full; e.g. a kind-4 builder holds
        // four entries, and the fifth add copies them into expandedCapacity(4, 5) slots, so arrays
        // read from data before a growth do not see later entries.
        val newSize = count + 1
        @Suppress("UNCHECKED_CAST")
        val entries = data as Array<Map.Entry<*, *>?>
        if (newSize > entries.size) {
            val copy = Arrays.copyOf(entries, ArrayUtils.expandedCapacity(entries.size, newSize))
            data = copy
        }
        val entry: Map.Entry<*, *> = ValidatedPair(key, value)
        @Suppress("UNCHECKED_CAST")
        (data as Array<Map.Entry<*, *>?>)[count++] = entry
    }

    /**
     * Dispatches on the peeked token to strings, bare literals, objects and arrays; count tracks
     * how many objects are open so that deep nesting can leave the call stack.
     */
    fun readJsonElement(): JsonElement {
        val source = data as JsonTokenReader
        val token = source.peekToken()
        if (token == TC_STRING) {
            return readJsonPrimitive(allowQuotes = true)
        }
        if (token == TC_OTHER) {
            return readJsonPrimitive(allowQuotes = false)
        }
        if (token == TC_BEGIN_OBJ) {
            var result: JsonElement
            // Objects below depth 200 recurse directly; the object that brings count to exactly
            // 200 is read through the DeepObjectReader loop instead, and arrays do not change
            // count.
            if (++count != 200) {
                var objectToken = source.consume(TC_BEGIN_OBJ)
                if (source.peekToken() == TC_COMMA) source.fail("Unexpected leading comma")
                val map = LinkedHashMap<String, JsonElement>()
                while (source.hasValue()) {
                    val key = source.readString()
                    source.consume(TC_COLON)
                    map[key] = readJsonElement()
                    objectToken = source.nextToken()
                    if (objectToken == TC_COMMA) {
                        continue
                    }
                    if (objectToken != TC_END_OBJ) {
                        source.fail("Expected end of the object or comma")
                    }
                    break
                }
                // objectToken still equals the opening token only when the loop never ran, so the
                // empty object's closing token is consumed here; a comma left over means the
                // object ended right after a comma and is rejected.
                if (objectToken == TC_BEGIN_OBJ) {
                    source.consume(TC_END_OBJ)
                } else if (objectToken == TC_COMMA) {
                    JsonErrors.failTrailingComma(source, "object")
                }
                result = JsonObject(map)
            } else {
                // Nested too deep: the object is read step by step, without recursing on the stack.
                val reader = DeepObjectReader(this, null)
                val scope = RecursionScope()
                scope.function = reader
                scope.continuation = scope
                val undefined = RecursionMarkers.UNDEFINED_RESULT
                scope.result = undefined
                // scope.result holds UNDEFINED_RESULT while no value is pending, and a null
                // continuation means the outermost object is finished; each pending value is reset
                // to undefined before it is passed on, so the next turn starts a fresh step.
                while (true) {
                    val current = scope.result
                    val continuation = scope.continuation
                    if (continuation == null) {
                        ResultUtils.throwOnFailure(current)
                        result = current as JsonElement
                        break
                    }
                    // With no value pending, a new step runs against the current continuation; an
                    // error it throws is sent to that continuation as a failure, and a result that
                    // is not the suspended marker is passed to it directly.
                    if (undefined == current) {
                        val outcome = try {
                            val function = scope.function
                            val step = DeepObjectReader(function.owner, continuation)
                            step.scope = scope
                            step.invokeSuspend(UnitValue.INSTANCE)
                        } catch (e: Throwable) {
                            continuation.resumeWith(FailureResult(e))
                            continue
                        }
                        if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) {
                            continuation.resumeWith(outcome)
                        }
                        continue
                    }
                    scope.result = undefined
                    continuation.resumeWith(current)
                }
            }
            // Restores the depth on a normal return, so sibling objects start from the same level.
            count--
            return result
        }
        // Any token other than an array's opening one reaches source.fail here.
        if (token != TC_BEGIN_LIST) {
            source.fail("Cannot read Json element because of unexpected " + TokenNames.describe(token))
        }
        return readJsonArray()
    }

    /**
     * Reads a [JsonArray], starting at the array's opening token.
     */
    fun readJsonArray(): JsonArray {
        val source = data as JsonTokenReader
        var token = source.nextToken() // The array's opening token
        if (source.peekToken() == TC_COMMA) source.fail("Unexpected leading comma")

        val result = arrayListOf<JsonElement>()
        while (source.hasValue()) {
            val element = readJsonElement()
            result.add(element)
            // After each element the next token must be a comma or the array's end; anything else
            // fails at the reader's current position.
            token = source.nextToken()
            if (token != TC_COMMA) {
                val endOfList = token == TC_END_LIST
                val position = source.position
                if (!endOfList) {
                    source.fail("Expected end of the array or comma", position)
                }
            }
        }

        // The token is still the opening one only for an empty array, whose end is consumed here;
        // a final comma means the array closed right after a comma and is rejected.
        if (token == TC_BEGIN_LIST) {
            source.consume(TC_END_LIST)
        } else if (token == TC_COMMA) {
            JsonErrors.failTrailingComma(source, "array")
        }

        return JsonArray(result)
    }

    /**
     * One step of reading a [JsonObject]: after a key it hands the value's reading to [scope] and
     * returns the suspended marker; on resume it stores the value and goes on.
     */
    fun readJsonObject(scope: RecursionScope, continuation: ContinuationBase?): Any? {
        var current = this
        val source = data as JsonTokenReader

        val state: JsonObjectState
        // A state whose label has the sign bit set is a resumption: the bit is cleared and the
        // saved locals are reused; any other continuation is wrapped in a new state that starts at
        // label 0.
        if (continuation is JsonObjectState && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            state = continuation
        } else {
            state = JsonObjectState(this, continuation)
        }
        val result = state.result
        var index = 0
        val map: LinkedHashMap<String, JsonElement>
        val token: Byte
        val currentScope: RecursionScope

        when (state.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                token = source.consume(TC_BEGIN_OBJ)
                if (source.peekToken() == TC_COMMA) source.fail("Unexpected leading comma")
                map = LinkedHashMap()
                currentScope = scope
            }
            // Label 1 stores the value just read under the saved key; then any token other than a
            // comma ends the object, e.g. after "a":1 a closing token returns the object and a
            // colon reaches fail.
            1 -> {
                index = state.index
                val fieldName = state.key
                map = state.map
                current = state.owner
                currentScope = state.scope
                ResultUtils.throwOnFailure(result)
                map[fieldName] = result as JsonElement

                token = (current.data as JsonTokenReader).nextToken()
                if (token != TC_COMMA) {
                    // either the end of the object or a comma
                    if (token != TC_END_OBJ) {
                        (current.data as JsonTokenReader).fail("Expected end of the object or comma")
                    }
                    return JsonObject(map)
                }
            }
            else -> {
                Logger.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val reader = current.data as JsonTokenReader
        // Before suspending, every local the resume needs is copied into state and state becomes
        // the scope's continuation, so whatever resumes that continuation comes back here at label
        // 1.
        if (reader.hasValue()) {
            val key = reader.readString()
            reader.consume(TC_COLON)

            state.scope = currentScope
            state.owner = current
            state.map = map
            state.key = key
            state.index = index
            state.label = 1
            currentScope.continuation = state
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        // Only an empty object reaches this point with the opening token; after a comma with no
        // further value the trailing comma is rejected.
        if (token == TC_BEGIN_OBJ) {
            reader.consume(TC_END_OBJ)
        } else if (token == TC_COMMA) {
            JsonErrors.failTrailingComma(reader, "object")
        }
        return JsonObject(map)
    }

    // Reads a variable-length number: the count of leading zero bits of the first byte is the
    // number of extra bytes
    fun readVarint(input: ExtractorInput): Long {
        // ParsableByteArray(8) from constructor kind 10 fits the first byte plus at most 7 extra
        // bytes.
        val scratch = data as ParsableByteArray
        var j = 0
        input.readFully(scratch.data, 0, 1, false)
        val first = scratch.data[0].toInt() and 0xff

        // A zero first byte has no marker bit at all and yields Long.MIN_VALUE without reading
        // further or changing count.
        if (first == 0) return Long.MIN_VALUE

        var bits = 0x80
        var i = 0
        // e.g. a first byte of 0x40 stops with bits 0x40 and i = 1, while 0x81 stops at once with
        // i = 0.
        while ((first and bits) == 0) {
            bits = bits shr 1
            i++
        }
        // The marker bit is cleared and the rest of the first byte starts the value; e.g. 0x40
        // followed by 0x7F gives 127, and count grows by 2.
        var value = (first and bits.inv()).toLong()
        input.readFully(scratch.data, 1, i, false)
        // j is incremented before use, so the extra bytes 1 through i are folded in with the most
        // significant first.
        while (j < i) {
            j++
            value = (scratch.data[j].toInt() and 0xff) + (value shl 8)
        }
        count = i + 1 + count // Adds the bytes read
        return value
    }

    fun readJsonPrimitive(allowQuotes: Boolean): JsonPrimitive {
        val source = data as JsonTokenReader
        val string = if (allowQuotes) source.readString() else source.readLenientString()
        // Unquoted text null becomes JsonNull, while a quoted "null" stays a string primitive.
        if (!allowQuotes && string == "null") {
            return JsonNull
        }
        return JsonPrimitiveValue(string, allowQuotes)
    }

    companion object {
        /**
         * Shared by all instances; the drag scroll math applies the decelerate one to the
         * overshoot share and the accelerate one to the elapsed-time share.
         */
        @JvmField
        val accelerateInterpolator = ScrollInterpolator(0)

        @JvmField
        val decelerateInterpolator = ScrollInterpolator(1)

        /**
         * Token codes compared with what JsonTokenReader returns from peekToken, nextToken and
         * consume.
         */
        private const val TC_OTHER: Byte = 0
        private const val TC_STRING: Byte = 1
        private const val TC_COMMA: Byte = 4
        private const val TC_COLON: Byte = 5
        private const val TC_BEGIN_OBJ: Byte = 6
        private const val TC_END_OBJ: Byte = 7
        private const val TC_BEGIN_LIST: Byte = 8
        private const val TC_END_LIST: Byte = 9

        @JvmStatic
        fun shiftLowMaskRight(x: Int, shift: Int): Int {
            val bitmask = 0x303030
            val loMask = x and bitmask
            // Returns x unchanged when none of the selected bits are set.
            if (loMask == 0) return x
            val hiMask = bitmask.inv()
            var result = x and loMask.inv()

            // The moved bits are ORed in, so bits already set at positions 2 and 3 stay set.
            result = result or if (shift == 0) (loMask shr 2) else {
                val shifted = loMask shr 1
                (hiMask and shifted) or ((shifted and bitmask) shr 2)
            }
            return result
        }

        @JvmStatic
        fun shiftLowMaskLeft(x: Int, shift: Int): Int {
            val bitmask = 0xc0c0c
            val hiMask = x and bitmask
            if (hiMask == 0) return x
            val loMask = bitmask.inv()
            var result = x and hiMask.inv()
            result = result or if (shift == 0) (hiMask shl 2) else {
                val shifted = hiMask shl 1
                (loMask and shifted) or ((shifted and bitmask) shl 2)
            }
            return result
        }
    }
}
