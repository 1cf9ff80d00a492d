package unnamed;

import android.view.KeyEvent;

import androidx.collection.MutableLongObjectMap;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.input.key.KeyInputModifierNode;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.PointerInputModifierNode;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles clicks from pointer and Enter key input. Each pressed key is tracked in activeKeys until
 * its release completes the click.
 */
public final class FocusableKeyNode extends ClickableNodeBase implements PointerInputModifierNode, KeyInputModifierNode, TraversableNode, SemanticsModifierNode {
    public static final KeyValue DEFAULT_KEY = new KeyValue(21);
    public final MutableLongObjectMap<PressInteraction.Press> activeKeys;
    public boolean enabled;
    public final FocusSemanticsNode focusSemantics;
    public IndicationNodeFactory interactionSource;
    public final KeyValue key;
    public DelegatableNode keyEventJob;
    public long lastPointerPosition;
    public UseCase ownerAtDetach;
    public PointerInputNode pointerInputNode;
    public PressInteraction.Press pending;
    public HoverInteraction.Enter pendingRelease;
    public boolean subscribed;
    public UseCase owner;
    public Supplier onClick;

    public FocusableKeyNode(UseCase owner, IndicationNodeFactory interactionSource, boolean enabled, Supplier onClick) {
        this.owner = owner;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.focusSemantics = new FocusSemanticsNode(owner, new FunctionReferenceAdapter(1, this, FocusableKeyNode.class, "onFocusChange", "onFocusChange(Z)V", 0, 0));
        int seed = MapDefaults.value;
        this.activeKeys = new MutableLongObjectMap<>(6);
        this.lastPointerPosition = 0L;
        // subscribed is true only when no owner was given but an interaction source exists;
        // subscription then waits for the first key or pointer event. ownerAtDetach records
        // whether the owner came from the caller.
        this.subscribed = (this.ownerAtDetach = this.owner) == null && this.interactionSource != null;
        this.key = DEFAULT_KEY;
    }

    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        ensureSubscribed();
        long keyId = Compat.keyId(keyEvent.getKeyCode());
        boolean enabled = this.enabled;
        MutableLongObjectMap<PressInteraction.Press> keys = this.activeKeys;
        // One event type records a press and another completes it; any other event, or a disabled
        // node, is ignored.
        if (!enabled || Extensions.getKeyEventType(keyEvent) != 2 || !Extensions.isEnter(keyEvent)) {
            if (this.enabled && Extensions.getKeyEventType(keyEvent) == 1 && Extensions.isEnter(keyEvent)) {
                // Inlined hash-map removal of the press recorded for this key
                int hash = Long.hashCode(keyId) * -862048943;
                int spread = hash ^ hash << 16;
                int tag = spread & 0x7f;
                int capacity = keys._capacity;
                int probe = spread >>> 7 & capacity;
                int step = 0;
                while (true) {
                    long[] control = keys.metadata;
                    int word = probe >> 3;
                    int shift = (probe & 7) << 3;
                    // The second term is masked to zero when shift is 0, because a Java shift by
                    // 64 is a shift by 0 and would otherwise OR in the next word unshifted.
                    long group = control[word] >>> shift | -(long) shift >> 63 & control[word + 1] << 64 - shift;
                    long tagged = tag * 72340172838076673L ^ group;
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
                            // If this group has no match and ends the probe chain, the key is
                            // absent and nothing is removed.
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
                            // The control byte is written both at the slot and at its mirrored
                            // position, keeping the multi-word group read above consistent.
                            control2[(index - 7 & capacity2) + (capacity2 & 7) >> 3] = control2[slotWord] = control2[slotWord] & ~(255L << slotShift) | 254L << slotShift;
                            Object[] values = keys.values;
                            removed = values[index];
                            values[index] = null;
                        } else {
                            removed = null;
                        }
                        PressInteraction.Press pending2 = (PressInteraction.Press) removed;
                        if (pending2 != null) {
                            if (this.owner != null) {
                                BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeyAction(this, pending2, null, 2));
                            }
                            // The click fires only when a matching press was recorded; the return
                            // value tells the caller whether the event was consumed.
                            this.onClick.get();
                        }
                        return pending2 != null;
                    }
                }
            }
            return false;
        }
        // A key already held down is not recorded again, so repeats do not start a second press.
        if (keys.contains(keyId)) {
            return false;
        }
        // The press is recorded at the last known pointer position.
        PressInteraction.Press pending = RemoteOperationLambdaParts.INSTANCE.PressEvent(this.lastPointerPosition);
        keys.put(keyId, pending);
        if (this.owner != null) {
            BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeyAction(this, pending, null, 1));
            return true;
        }
        return true;
    }

    @Override
    public final void onCancelPointerInput() {
        UseCase vm = this.owner;
        if (vm != null) {
            HoverInteraction.Enter pr = this.pendingRelease;
            if (pr != null) {
                vm.dispatch(new HoverInteraction.Exit(pr));
            }
        }
        this.pendingRelease = null;
        PointerInputNode node = this.pointerInputNode;
        if (node != null) {
            node.onCancelPointerInput();
        }
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        return true;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        if (!this.subscribed) {
            ensureSubscribed();
        }
        if (this.enabled) {
            delegate(this.focusSemantics);
        }
    }

    @Override
    public final void onDetach() {
        disposeAll();
        // Only an owner created lazily by ensureSubscribed is dropped; a caller-supplied owner is
        // kept.
        if (this.ownerAtDetach == null) {
            this.owner = null;
        }
        DelegatableNode job = this.keyEventJob;
        if (job != null) {
            detachNode(job);
        }
        this.keyEventJob = null;
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final Object getTraverseKey() {
        return this.key;
    }

    /**
     * Every still-tracked press gets a release dispatched before the map is cleared, so the owner
     * is not left with open presses. Local state is cleared even without an owner.
     */
    public final void disposeAll() {
        UseCase vm = this.owner;
        MutableLongObjectMap<PressInteraction.Press> activeKeys = this.activeKeys;
        if (vm != null) {
            PressInteraction.Press pending = this.pending;
            if (pending != null) {
                vm.dispatch(new PressInteraction.Cancel(pending));
            }
            HoverInteraction.Enter pendingRelease = this.pendingRelease;
            if (pendingRelease != null) {
                vm.dispatch(new HoverInteraction.Exit(pendingRelease));
            }
            Object[] values = activeKeys.values;
            long[] control = activeKeys.metadata;
            int last = control.length - 2;
            if (last >= 0) {
                int index = 0;
                while (true) {
                    long group = control[index];
                    if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                        // The last group scans only seven slots: with last at 2, index 0 and 1
                        // give 8 and index 2 gives 7.
                        int count = 8 - (~(index - last) >>> 31);
                        for (int slot = 0; slot < count; slot++) {
                            // A control byte below 128 marks a slot that holds a press.
                            if ((0xffL & group) < 128L) {
                                PressInteraction.Press state = (PressInteraction.Press) values[(index << 3) + slot];
                                vm.dispatch(new PressInteraction.Cancel(state));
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
        this.pending = null;
        this.pendingRelease = null;
        activeKeys.clear();
    }

    public final void ensureSubscribed() {
        // Subscribes at most once. An owner is created if none was supplied, because the
        // interaction source is created against one.
        if (this.keyEventJob == null) {
            IndicationNodeFactory source = this.interactionSource;
            if (source != null) {
                UseCase vm = this.owner;
                if (vm == null) {
                    vm = new UseCase();
                    this.owner = vm;
                }
                this.focusSemantics.bind(vm);
                DelegatableNode job = source.create(this.owner);
                delegate(job);
                this.keyEventJob = job;
            }
        }
    }

    @Override
    public final void onPointerEvent(PointerClassifier pointerEvent, PointerEventPass pass, long size) {
        // Center of the node's size, stored as a packed float offset
        long center = size >> 33 << 32 | size << 32 >> 33 & 0xffffffffL;
        // Example: a packed size with 200 in the high half and 100 in the low half gives the
        // center 100 and 50, stored as float bits.
        this.lastPointerPosition = (long) Float.floatToRawIntBits((int) (center >> 32)) << 32
                | Float.floatToRawIntBits((int) (center & 0xffffffffL)) & 0xffffffffL;
        ensureSubscribed();
        if (this.enabled && pass == PointerEventPass.Main) {
            int currentEvent = pointerEvent.type;
            if (currentEvent == 4) {
                BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointerAction(this, null, 0));
            } else if (currentEvent == 5) {
                BuildersKt.launch(coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointerAction(this, null, 1));
            }
        }
        PointerInputNode node = this.pointerInputNode;
        if (node == null) {
            PointerCallback callback = new PointerCallback(0, this);
            PointerClassifier emptyEvent = PointerDefaults.emptyEvent;
            node = new PointerInputNode(null, null, callback);
            delegate(node);
            this.pointerInputNode = node;
        }
        // The pointer input node is created and delegated on first use, then receives every event.
        node.onPointerEvent(pointerEvent, pass, size);
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver configuration) {
        SemanticsCallback callback = new SemanticsCallback(0, this);
        configuration.set(SemanticsActions.INSTANCE.getOnClick(), new AccessibilityAction<>(null, callback));
        if (this.enabled) {
            this.focusSemantics.applySemantics(configuration);
            return;
        }
        configuration.set(SemanticsProperties.INSTANCE.getDisabled(), UnitValue.INSTANCE);
    }
}
