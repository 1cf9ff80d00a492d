package unnamed;

import android.view.KeyEvent;

/**
 * Handles clicks from pointer and Enter key input. Each pressed key is tracked in activeKeys until
 * its release completes the click.
 */
public final class FocusableKeyNode extends BaseLayoutNode implements PointerInputModifierNode, KeyInputModifierNode, EventListener, SemanticsModifierNode {
    public static final KeyValue DEFAULT_KEY = new KeyValue(21);
    public final ActiveKeyMap activeKeys;
    public boolean enabled;
    public final FocusSemanticsNode focusSemantics;
    public InteractionSource interactionSource;
    public final KeyValue key;
    public ActiveNodeRef keyEventJob;
    public long lastPointerPosition;
    public UseCase ownerAtDetach;
    public PointerInputNode pointerInputNode;
    public PressState pendingPress;
    public Request3 pendingRelease;
    public boolean subscribed;
    public UseCase owner;
    public Supplier onClick;

    public FocusableKeyNode(UseCase owner, InteractionSource interactionSource, boolean enabled, Supplier onClick) {
        this.owner = owner;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.focusSemantics = new FocusSemanticsNode(owner, new FunctionReferenceAdapter(1, this, FocusableKeyNode.class, "onFocusChange", "onFocusChange(Z)V", 0, 0));
        int seed = MapDefaults.value;
        this.activeKeys = new ActiveKeyMap(6);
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
        ActiveKeyMap keys = this.activeKeys;
        // One event type records a press and another completes it; any other event, or a disabled
        // node, is ignored.
        if (!enabled || Extensions.getKeyEventType(keyEvent) != 2 || !androidx.compose.foundation.Clickable_androidKt.isEnter(keyEvent)) {
            if (this.enabled && Extensions.getKeyEventType(keyEvent) == 1 && androidx.compose.foundation.Clickable_androidKt.isEnter(keyEvent)) {
                // Inlined hash-map removal of the press recorded for this key
                int hash = Long.hashCode(keyId) * -862048943;
                int spread = hash ^ hash << 16;
                int tag = spread & 0x7f;
                int capacity = keys.capacity;
                int probe = spread >>> 7 & capacity;
                int step = 0;
                while (true) {
                    long[] control = keys.control;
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
                            keys.size--;
                            long[] control2 = keys.control;
                            int capacity2 = keys.capacity;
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
                        PressState pending2 = (PressState) removed;
                        if (pending2 != null) {
                            if (this.owner != null) {
                                Builders.launch(coroutineScope(), null, null, new KeyAction(this, pending2, null, 2), 3);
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
        PressState pending = new PressState(this.lastPointerPosition);
        keys.put(keyId, pending);
        if (this.owner != null) {
            Builders.launch(coroutineScope(), null, null, new KeyAction(this, pending, null, 1), 3);
            return true;
        }
        return true;
    }

    @Override
    public final void onReset() {
        UseCase vm = this.owner;
        if (vm != null) {
            Request3 pr = this.pendingRelease;
            if (pr != null) {
                vm.dispatch(new Params(pr));
            }
        }
        this.pendingRelease = null;
        PointerInputNode node = this.pointerInputNode;
        if (node != null) {
            node.onReset();
        }
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return true;
    }

    @Override
    public final boolean isInteractive() {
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
        ActiveNodeRef job = this.keyEventJob;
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
    public final Object getKey() {
        return this.key;
    }

    /**
     * Every still-tracked press gets a release dispatched before the map is cleared, so the owner
     * is not left with open presses. Local state is cleared even without an owner.
     */
    public final void disposeAll() {
        UseCase vm = this.owner;
        ActiveKeyMap activeKeys = this.activeKeys;
        if (vm != null) {
            PressState pending = this.pendingPress;
            if (pending != null) {
                vm.dispatch(new ReleaseState(pending));
            }
            Request3 pendingRelease = this.pendingRelease;
            if (pendingRelease != null) {
                vm.dispatch(new Params(pendingRelease));
            }
            Object[] values = activeKeys.values;
            long[] control = activeKeys.control;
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
                                PressState state = (PressState) values[(index << 3) + slot];
                                vm.dispatch(new ReleaseState(state));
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
        this.pendingPress = null;
        this.pendingRelease = null;
        activeKeys.clear();
    }

    public final void ensureSubscribed() {
        // Subscribes at most once. An owner is created if none was supplied, because the
        // interaction source is created against one.
        if (this.keyEventJob == null) {
            InteractionSource source = this.interactionSource;
            if (source != null) {
                UseCase vm = this.owner;
                if (vm == null) {
                    vm = new UseCase();
                    this.owner = vm;
                }
                this.focusSemantics.bind(vm);
                ActiveNodeRef job = source.create(this.owner);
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
            int currentEvent = pointerEvent.mode;
            if (currentEvent == 4) {
                Builders.launch(coroutineScope(), null, null, new PointerAction(this, null, 0), 3);
            } else if (currentEvent == 5) {
                Builders.launch(coroutineScope(), null, null, new PointerAction(this, null, 1), 3);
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
    public final void applySemantics(CoroutineScope2 configuration) {
        SemanticsCallback callback = new SemanticsCallback(0, this);
        PropertyRef[] properties = SemanticsKeys.properties;
        configuration.set(SemanticsConfig.DEFAULT, new AccessibilityActionValue(null, callback));
        if (this.enabled) {
            this.focusSemantics.applySemantics(configuration);
            return;
        }
        configuration.set(CoroutineKeys.KEY, UnitValue.INSTANCE);
    }
}
