@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapAndPress
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.focus.Focusability
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.KeyInputModifierNode
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/*
 * What FocusableKeyNode (Compose foundation's AbstractClickableNode with ClickableNode's pointer
 * input) needs besides the library: the members that Kotlin names for value classes (KeyEvent,
 * IntSize, Offset) under names Java can write, and the small classes the copy creates.
 */

/**
 * The node base of FocusableKeyNode: a DelegatingNode that takes Compose's key and pointer events
 * and hands them on as the Java methods onKeyEvent, onPreKeyEvent and onPointerEvent (an event as
 * PointerClassifier, the bounds as a packed IntSize).
 */
abstract class ClickableNodeBase : DelegatingNode(), PointerInputModifierNode, KeyInputModifierNode, SemanticsModifierNode, TraversableNode {
    fun coroutineScope(): CoroutineScope = coroutineScope

    /** Undelegates [node]. */
    fun detachNode(node: DelegatableNode) = undelegate(node)

    abstract fun onKeyEvent(keyEvent: android.view.KeyEvent): Boolean

    abstract fun onPreKeyEvent(keyEvent: android.view.KeyEvent): Boolean

    abstract fun onPointerEvent(pointerEvent: PointerClassifier, pass: PointerEventPass, size: Long)

    final override fun onKeyEvent(event: KeyEvent): Boolean = onKeyEvent(event.nativeKeyEvent)

    final override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreKeyEvent(event.nativeKeyEvent)

    final override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) =
        onPointerEvent(pointerEvent.toClassifier(), pass, bounds.packedValue)
}

/** The PointerClassifier of this event, with the type that the dispatch gave it (hover enter and exit). */
fun PointerEvent.toClassifier(): PointerClassifier =
    PointerClassifier(changes, internalPointerEvent).also { it.type = typeCodes.indexOf(type).coerceAtLeast(0) }

/** The Compose event that [PointerClassifier] stands for. */
fun PointerClassifier.toPointerEvent(): PointerEvent =
    PointerEvent(changes as List<PointerInputChange>, internalPointerEvent).also { it.type = typeCodes.getOrElse(this.type) { PointerEventType.Unknown } }

/** PointerEventType by PointerClassifier's type number. */
private val typeCodes = listOf(
    PointerEventType.Unknown, PointerEventType.Press, PointerEventType.Release, PointerEventType.Move,
    PointerEventType.Enter, PointerEventType.Exit, PointerEventType.Scroll,
)

/** Compose's KeyEvent properties of an Android key event. */
object KeyEvents {
    /** KeyEventType as a number: 2 KeyDown, 1 KeyUp, 0 Unknown. */
    @JvmStatic
    fun getKeyEventType(keyEvent: android.view.KeyEvent): Int = when (KeyEvent(keyEvent).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }

    /** Whether the key clicks (foundation's KeyEvent.isEnter): centre, Enter, keypad Enter or space. */
    @JvmStatic
    fun isEnter(keyEvent: android.view.KeyEvent): Boolean = when (KeyEvent(keyEvent).key) {
        Key.DirectionCenter, Key.Enter, Key.NumPadEnter, Key.Spacebar -> true
        else -> false
    }
}

/** A traverse key: an object that only stands for one kind of node (21: the clickable nodes). */
class TraverseKey(val kind: Int) {
    override fun toString() = "TraverseKey($kind)"
}

/**
 * Compose's FocusableNode as FocusableKeyNode delegates it: focus for the node, reported through
 * [onFocusChange], with the focused interactions going to the bound source.
 */
class FocusSemanticsNode(source: MutableInteractionSource?, onFocusChange: (Boolean) -> Any?) : DelegatingNode() {
    private val focusableNode = delegate(FocusableNode(source, Focusability.SystemDefined) { onFocusChange(it) })

    /** Sends the focus interactions to [source] from now on. */
    fun bind(source: MutableInteractionSource?) = focusableNode.update(source)

    fun applySemantics(receiver: SemanticsPropertyReceiver) = with(focusableNode) { receiver.applySemantics() }
}

/**
 * The function reference `node::onFocusChange` (kind 0) that FocusableKeyNode gives its focus node:
 * focus creates the indication and interaction source; losing it cancels the key presses held.
 */
class FunctionReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Boolean) -> Any? {
    override fun invoke(focused: Boolean): Any? {
        val node = boundReceiver as FocusableKeyNode
        if (focused) {
            node.initializeIndicationAndInteractionSourceIfNeeded()
            return Unit
        }
        val source = node.interactionSource
        if (source != null) {
            node.currentKeyPressInteractions.forEachValue { press ->
                node.coroutineScope().launch { node.interactionSource?.emit(PressInteraction.Cancel(press)) }
            }
        }
        node.currentKeyPressInteractions.clear()
        return Unit
    }
}

/** Compose's SuspendingPointerInputModifierNode, delegated, with its pointer input under Java-callable names. */
class PointerInputNode private constructor(private val inner: SuspendingPointerInputModifierNodeImpl) :
    DelegatingNode(), PointerInputScope by inner {
    constructor(key1: Any?, key2: Any?, handler: PointerInputEventHandler) :
        this(SuspendingPointerInputModifierNodeImpl(key1, key2, null, handler))

    init {
        delegate(inner)
    }

    /** The handler that the node runs, as a function of the node (its pointer input scope) and a continuation. */
    @Suppress("DEPRECATION")
    val pointerInputHandler: Function2<Any?, Any?, Any?>
        get() = inner.pointerInputHandler as Function2<Any?, Any?, Any?>

    fun onPointerEvent(pointerEvent: PointerClassifier, pass: PointerEventPass, size: Long) =
        inner.onPointerEvent(pointerEvent.toPointerEvent(), pass, IntSize(size))

    fun onCancelPointerInput() = inner.onCancelPointerInput()
}

/**
 * The clickable's pointer input (kind 0, ClickableNode.clickPointerInput): taps click, and a press
 * shows as a PressInteraction while it lasts.
 */
class PointerCallback(val kind: Int, val node: FocusableKeyNode) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapAndPress(
            onPress = { offset -> if (node.enabled) handlePressInteraction(offset) },
            onTap = { if (node.enabled) node.onClick.invoke() },
        )
    }

    /**
     * Emits the press after the tap delay (RemoteOperationSuspendLambda kind 0), then its release
     * or cancel; a press released before the delay emits press and release at once.
     */
    private suspend fun PressGestureScope.handlePressInteraction(offset: Offset) {
        val source = node.interactionSource ?: return
        kotlinx.coroutines.coroutineScope {
            val delayPress = RemoteOperationSuspendLambda(node, offset.packedValue, source, null, 0)
            val delayJob = launch(block = delayPress as suspend CoroutineScope.() -> Unit)
            val success = tryAwaitRelease()
            if (delayJob.isActive) {
                delayJob.cancelAndJoin()
                if (success) {
                    val press = PressInteraction.Press(offset)
                    source.emit(press)
                    source.emit(PressInteraction.Release(press))
                }
            } else {
                node.pressInteraction?.let { press ->
                    source.emit(if (success) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                }
            }
            node.pressInteraction = null
        }
    }
}

/** The click semantics action (kind 0): clicks and reports the action handled. */
class SemanticsCallback(val kind: Int, val node: FocusableKeyNode) : () -> Boolean {
    override fun invoke(): Boolean {
        node.onClick.invoke()
        return true
    }
}

/**
 * One step of a suspend lambda of FocusableKeyNode whose body is [body], a single suspending call:
 * at label 0 it runs the body (the lambda's label becomes 1 first), at label 1 the body resumed done.
 */
private inline fun SuspendLambdaBase.step(label: Int, setLabel: (Int) -> Unit, result: Any?, noinline body: suspend () -> Unit): Any? {
    when (label) {
        0 -> {
            ResultUtils.throwOnFailure(result)
            setLabel(1)
            if (suspendCall(this) { body() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        1 -> ResultUtils.throwOnFailure(result)
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
}

/** Emits a key press: kind 1 the press itself, kind 2 its release. */
class KeyAction(val node: FocusableKeyNode, val press: PressInteraction.Press, completion: Continuation<*>?, val kind: Int) :
    SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = KeyAction(node, press, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>, p1) as KeyAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = step(label, { label = it }, result) {
        node.interactionSource?.emit(if (kind == 1) press else PressInteraction.Release(press))
    }
}

/** Emits hovering: kind 0 enters (once), kind 1 exits the hover entered. */
class PointerAction(val node: FocusableKeyNode, completion: Continuation<*>?, val kind: Int) :
    SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = PointerAction(node, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>, p1) as PointerAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = step(label, { label = it }, result) {
        if (kind == 0) {
            if (node.hoverInteraction == null) {
                val enter = HoverInteraction.Enter()
                node.interactionSource?.emit(enter)
                node.hoverInteraction = enter
            }
        } else {
            node.hoverInteraction?.let { enter ->
                node.interactionSource?.emit(HoverInteraction.Exit(enter))
                node.hoverInteraction = null
            }
        }
    }
}
