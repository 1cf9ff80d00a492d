/*
 * Compose modifier node that turns enabled pointer and Enter-key input into onClick calls and
 * reports press and hover interactions to an interaction source. Pointer events update the stored
 * center offset and go to a PointerInputNode delegate created on first use. Key events add an
 * entry to a long-keyed map on one event type and remove it, firing onClick, on the other.
 * initializeIndicationAndInteractionSourceIfNeeded builds the indication delegate, and a source if
 * none exists, at attach or on the first input. Detaching cancels outstanding interactions before
 * a lazily made source and the indication delegate are dropped.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.collection.MutableLongObjectMap;
import androidx.collection.ScatterMapKt;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.input.key.KeyInputModifierNode;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.PointerInputModifierNode;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;


import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Compose foundation's clickable node (AbstractClickableNode, with ClickableNode's pointer input).
 * Handles clicks from pointer and Enter key input. Each pressed key is tracked in currentKeyPressInteractions until
 * its release completes the click.
 */
public final class FocusableKeyNode extends ClickableNodeBase implements PointerInputModifierNode, KeyInputModifierNode, TraversableNode, SemanticsModifierNode {
    /**
     * Built once and shared by every instance, so traversal by this key reaches all nodes of this
     * class.
     */
    public static final TraverseKey TRAVERSE_KEY = new TraverseKey(21);
    public final MutableLongObjectMap<PressInteraction.Press> currentKeyPressInteractions;
    public boolean enabled;
    public final FocusSemanticsNode focusableNode;
    public IndicationNodeFactory indicationNodeFactory;
    public final TraverseKey traverseKey;
    public DelegatableNode indicationNode;
    /**
     * Packed float bits of the node's center, rewritten on every pointer event. Until the first
     * one it is 0, which is (0.0, 0.0), and key presses are placed there.
     */
    public long centerOffset;
    public MutableInteractionSource userProvidedInteractionSource;
    public PointerInputNode pointerInputNode;
    public PressInteraction.Press pressInteraction;
    /**
     * Pending hover entry; onCancelPointerInput and disposeInteractions emit its Exit and then
     * clear it.
     */
    public HoverInteraction.Enter hoverInteraction;
    public boolean lazilyCreateIndication;
    public MutableInteractionSource interactionSource;
    public Function0 onClick;

    public FocusableKeyNode(MutableInteractionSource interactionSource, IndicationNodeFactory indicationNodeFactory, boolean enabled, Function0 onClick) {
        this.interactionSource = interactionSource;
        this.indicationNodeFactory = indicationNodeFactory;
        this.enabled = enabled;
        this.onClick = onClick;
        // The focus delegate starts with the initial interaction source and calls back into this
        // node's onFocusChange. It is delegated only in onAttach, and only while enabled.
        this.focusableNode = new FocusSemanticsNode(interactionSource, new FunctionReferenceAdapter(1, this, FocusableKeyNode.class, "onFocusChange", "onFocusChange(Z)V", 0, 0));
        this.currentKeyPressInteractions = new MutableLongObjectMap<>(ScatterMapKt.DefaultScatterCapacity);
        this.centerOffset = 0L;
        // lazilyCreateIndication is true only when no interactionSource was given but an indication factory exists;
        // creation then waits for the first key or pointer event. userProvidedInteractionSource records
        // whether the interactionSource came from the caller.
        this.lazilyCreateIndication = (this.userProvidedInteractionSource = this.interactionSource) == null && this.indicationNodeFactory != null;
        this.traverseKey = TRAVERSE_KEY;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        // Runs first so that a lazily created source exists before any press is recorded or
        // emitted.
        initializeIndicationAndInteractionSourceIfNeeded();
        long keyId = Key_androidKt.Key(keyEvent.getKeyCode());
        boolean enabled = this.enabled;
        MutableLongObjectMap<PressInteraction.Press> keys = this.currentKeyPressInteractions;
        // There are three outcomes. An enabled type-2 Enter event records a press further down. An
        // enabled type-1 Enter event takes the removal path. Any other event, or any event while
        // disabled, returns false and is not consumed.
        if (!enabled || KeyEvents.getKeyEventType(keyEvent) != 2 || !KeyEvents.isEnter(keyEvent)) {
            if (this.enabled && KeyEvents.getKeyEventType(keyEvent) == 1 && KeyEvents.isEnter(keyEvent)) {
                // Inlined hash-map removal of the press recorded for this key
                int hash = Long.hashCode(keyId) * -862048943;
                int spread = hash ^ hash << 16;
                // The scrambled hash is split in two: its low 7 bits become the tag kept in the
                // metadata byte, and its higher bits, masked by the capacity, give the slot where
                // probing starts.
                int tag = spread & 0x7f;
                int capacity = keys._capacity;
                int probe = spread >>> 7 & capacity;
                // The added step grows by 8 each round, so from start p the groups read begin at
                // p, p+8, p+24, p+48 and so on, each masked by the capacity.
                int step = 0;
                while (true) {
                    long[] control = keys.metadata;
                    int word = probe >> 3;
                    int shift = (probe & 7) << 3;
                    // Reads the 8 metadata bytes that start at probe, even across a word boundary.
                    // The mask built from shift zeroes the second word when shift is 0. Without
                    // it, a Java long shifted left by 64 is shifted by 0 and would OR in the whole
                    // next word.
                    long group = control[word] >>> shift | -(long) shift >> 63 & control[word + 1] << 64 - shift;
                    long tagged = tag * 72340172838076673L ^ group;
                    // Sets the high bit of every byte that equals the tag. Each candidate slot's
                    // key is compared, and clearing the lowest set bit moves on to the next
                    // candidate.
                    long matches = ~tagged & tagged - 72340172838076673L & 0x8080808080808080L;
                    while (true) {
                        int index;
                        if (matches != 0L) {
                            index = probe + (Long.numberOfTrailingZeros(matches) >> 3) & capacity;
                            if (keys.keys[index] != keyId) {
                                matches &= matches - 1L;
                                continue;
                            }
                        } else {
                            // No candidate matched. If this group holds an empty slot the key
                            // cannot be further along, so index becomes -1; otherwise probing
                            // continues with the next group.
                            if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                                step += 8;
                                probe = probe + step & capacity;
                                break;
                            }
                            index = -1;
                        }
                        Object removed;
                        if (index >= 0) {
                            keys._size--;
                            long[] control2 = keys.metadata;
                            int capacity2 = keys._capacity;
                            int slotWord = index >> 3;
                            int slotShift = (index & 7) << 3;
                            // The slot's control byte becomes 254 in place and also at its
                            // mirrored position, which is derived from the capacity, so a group
                            // read that wraps past the end sees the same byte. The value is then
                            // nulled so the map no longer holds the press.
                            control2[(index - 7 & capacity2) + (capacity2 & 7) >> 3] = control2[slotWord] = control2[slotWord] & ~(255L << slotShift) | 254L << slotShift;
                            Object[] values = keys.values;
                            removed = values[index];
                            values[index] = null;
                        } else {
                            removed = null;
                        }
                        PressInteraction.Press press = (PressInteraction.Press) removed;
                        if (press != null) {
                            // The press end is emitted through KeyAction only when a source
                            // exists, but onClick runs whenever a tracked press was found. An
                            // unmatched type-1 event neither clicks nor is consumed.
                            if (this.interactionSource != null) {
                                BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeyAction(this, press, null, 2));
                            }
                            this.onClick.invoke();
                        }
                        return press != null;
                    }
                }
            }
            return false;
        }
        // A key that already holds a press is not recorded twice and the event goes unconsumed, so
        // the first press stays the one that is later completed.
        if (keys.contains(keyId)) {
            return false;
        }
        // The press is placed at the stored center offset, not at any touch position.
        PressInteraction.Press press = RemoteOperationLambdaParts.INSTANCE.PressEvent(this.centerOffset);
        keys.put(keyId, press);
        // The event is consumed whether or not a source exists; without one, the press is only
        // kept in the map.
        if (this.interactionSource != null) {
            BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeyAction(this, press, null, 1));
            return true;
        }
        return true;
    }

    @Override
    public final void onCancelPointerInput() {
        // A pending hover is closed with an Exit before it is cleared, and the cancel then goes on
        // to the pointer delegate if one was created.
        MutableInteractionSource source = this.interactionSource;
        if (source != null) {
            HoverInteraction.Enter hover = this.hoverInteraction;
            if (hover != null) {
                source.tryEmit(new HoverInteraction.Exit(hover));
            }
        }
        this.hoverInteraction = null;
        PointerInputNode node = this.pointerInputNode;
        if (node != null) {
            node.onCancelPointerInput();
        }
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        // Descendant semantics merge into this node, so the clickable and its content read as one
        // element.
        return true;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        // With lazy creation the indication waits for the first input; otherwise it is built now
        // so it exists from attach.
        if (!this.lazilyCreateIndication) {
            initializeIndicationAndInteractionSourceIfNeeded();
        }
        // The enabled check happens only at attach, so the focus delegate joins only if the node
        // is enabled then.
        if (this.enabled) {
            delegate(this.focusableNode);
        }
    }

    @Override
    public final void onDetach() {
        // Runs while interactionSource is still set, so the cancel and exit interactions reach the
        // source before a lazily created one is dropped.
        disposeInteractions();
        // Only a source created lazily at initialization is dropped; a caller-supplied source is
        // kept.
        if (this.userProvidedInteractionSource == null) {
            this.interactionSource = null;
        }
        DelegatableNode node = this.indicationNode;
        if (node != null) {
            detachNode(node);
        }
        // Clearing it lets a later attach or input event build a fresh indication node.
        this.indicationNode = null;
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        // Pre-key events are never consumed; key handling happens in onKeyEvent.
        return false;
    }

    @Override
    public final Object getTraverseKey() {
        return this.traverseKey;
    }

    /**
     * Every still-tracked press gets a release dispatched before the map is cleared, so the source
     * is not left with open presses. Local state is cleared even without a source.
     */
    public final void disposeInteractions() {
        MutableInteractionSource source = this.interactionSource;
        MutableLongObjectMap<PressInteraction.Press> currentKeyPressInteractions = this.currentKeyPressInteractions;
        if (source != null) {
            PressInteraction.Press pressInteraction = this.pressInteraction;
            if (pressInteraction != null) {
                source.tryEmit(new PressInteraction.Cancel(pressInteraction));
            }
            HoverInteraction.Enter hoverInteraction = this.hoverInteraction;
            if (hoverInteraction != null) {
                source.tryEmit(new HoverInteraction.Exit(hoverInteraction));
            }
            Object[] values = currentKeyPressInteractions.values;
            long[] control = currentKeyPressInteractions.metadata;
            // Walks the metadata one 8-byte group at a time. Groups with no occupied slot are
            // skipped, and each byte below 128 marks an occupied slot whose press gets a Cancel.
            int last = control.length - 2;
            if (last >= 0) {
                int index = 0;
                while (true) {
                    long group = control[index];
                    if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                        // count is 8 for every group except the one at index last, where it is 7.
                        // For example, with last 1, group 0 scans 8 slots, group 1 scans 7, and
                        // the loop ends.
                        int count = 8 - (~(index - last) >>> 31);
                        for (int slot = 0; slot < count; slot++) {
                            if ((0xffL & group) < 128L) {
                                PressInteraction.Press press = (PressInteraction.Press) values[(index << 3) + slot];
                                source.tryEmit(new PressInteraction.Cancel(press));
                            }
                            group >>= 8;
                        }
                        if (count != 8) {
                            break;
                        }
                    }
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }
        this.pressInteraction = null;
        this.hoverInteraction = null;
        currentKeyPressInteractions.clear();
    }

    public final void initializeIndicationAndInteractionSourceIfNeeded() {
        // Initializes at most once. A source is created if none was supplied, because the
        // indication node is created against one.
        if (this.indicationNode == null) {
            // Without an indication factory, neither the node nor a source is created here.
            IndicationNodeFactory factory = this.indicationNodeFactory;
            if (factory != null) {
                MutableInteractionSource source = this.interactionSource;
                if (source == null) {
                    source = InteractionSourceKt.MutableInteractionSource();
                    this.interactionSource = source;
                }
                // The focus delegate is rebound to the source before the indication node is made
                // from it, so both report to the same source.
                this.focusableNode.bind(source);
                DelegatableNode node = factory.create(this.interactionSource);
                delegate(node);
                this.indicationNode = node;
            }
        }
    }

    @Override
    public final void onPointerEvent(PointerClassifier pointerEvent, PointerEventPass pass, long size) {
        // Center of the node's size, stored as a packed float offset
        long center = size >> 33 << 32 | size << 32 >> 33 & 0xffffffffL;
        // Each int half is widened to float before its bits are taken. Example: width 200 and
        // height 100 in the high and low halves give center ints 100 and 50, stored as (100.0,
        // 50.0). The arithmetic shifts round odd sizes down.
        this.centerOffset = (long) Float.floatToRawIntBits((int) (center >> 32)) << 32
                | Float.floatToRawIntBits((int) (center & 0xffffffffL)) & 0xffffffffL;
        initializeIndicationAndInteractionSourceIfNeeded();
        // Only the Main pass of an enabled node launches PointerAction: variant 0 for type 4 and
        // variant 1 for type 5. Other types are left to the pointer delegate.
        if (this.enabled && pass == PointerEventPass.Main) {
            int eventType = pointerEvent.type;
            if (eventType == 4) {
                BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointerAction(this, null, 0));
            } else if (eventType == 5) {
                BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointerAction(this, null, 1));
            }
        }
        // The pointer delegate is created on the first event, then receives every event, that
        // first one included, in every pass and whether or not the node is enabled.
        PointerInputNode node = this.pointerInputNode;
        if (node == null) {
            PointerCallback callback = new PointerCallback(0, this);
            node = new PointerInputNode(null, null, callback);
            delegate(node);
            this.pointerInputNode = node;
        }
        node.onPointerEvent(pointerEvent, pass, size);
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver configuration) {
        SemanticsCallback callback = new SemanticsCallback(0, this);
        // The click action is exposed even when the node is disabled. In that case Disabled is set
        // in place of the focus semantics.
        configuration.set(SemanticsActions.INSTANCE.getOnClick(), new AccessibilityAction<>(null, callback));
        if (this.enabled) {
            this.focusableNode.applySemantics(configuration);
            return;
        }
        configuration.set(SemanticsProperties.INSTANCE.getDisabled(), Unit.INSTANCE);
    }
}
