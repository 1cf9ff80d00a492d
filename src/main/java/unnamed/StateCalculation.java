package unnamed;

/**
 * One lambda class with two bodies chosen by mode: 0 records derived-state dependencies, 1 places
 * items.
 */
public final class StateCalculation extends LambdaBase implements Delegate {
    public final int mode;
    public final Object target;
    public final Object state;
    public final Object dependencies;
    public final int offset;

    public StateCalculation(DerivedState target, IntRef state, ObjectIntTable dependencies, int offset) {
        super(1);
        this.mode = 0;
        this.target = target;
        this.state = state;
        this.dependencies = dependencies;
        this.offset = offset;
    }

    @Override
    public Object invoke(Object value) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        Object dependencies = this.dependencies;
        int offset = this.offset;
        Object state = this.state;
        Object target = this.target;
        switch(mode) {
            case 0: {
                // A derived state reading itself is logged and returns null instead of Unit.
                if(value != ((DerivedState)target)) {
                    if(value instanceof TrackedState) {
                        int limit = ((IntRef)state).element;
                        ObjectIntTable table = (ObjectIntTable)dependencies;
                        int slot = table.indexOf(value);
                        // Keeps the smallest level seen per dependency; an absent key counts as
                        // Integer.MAX_VALUE, so limit 5 and offset 2 first store 3.
                        table.put(Math.min(limit - offset, slot >= 0 ? table.values[slot] : 0x7FFFFFFF), value);
                    }
                }
                else {
                    Logger.error("A derived state calculation cannot read itself");
                    result = null;
                }
                return result;
            }
            default: {
                PlacementArea out = (PlacementArea)value;
                PlacedItem[] items = (PlacedItem[])target;
                AlignedBox box = (AlignedBox)state;
                int[] positions = (int[])dependencies;
                int index = 0;
                for(PlacedItem item : items) {
                    item.getClass();
                    item.validate();
                    Bias config = box.alignment;
                    // Free space is split by bias: offset 100 and height 40 give half 30, and bias
                    // -1, 0, 1 give 0, 30, 60.
                    float half = (offset - item.height - 0) / 2.0F;
                    int round = Math.round((1.0F + config.bias) * half);
                    PlacementArea.place(out, item, positions[index], round);
                    ++index;
                }
                return result;
            }
        }
    }

    /**
     * The positions array is read in step with items, so it must be at least as long as items.
     */
    public StateCalculation(PlacedItem[] target, AlignedBox state, int offset, int[] positions) {
        super(1);
        this.mode = 1;
        this.target = target;
        this.state = state;
        this.offset = offset;
        this.dependencies = positions;
    }
}
