/*
 * A single Function1 with two behaviours, fixed by the constructor used. Mode 0 records each state
 * object read during a derived state's calculation, keeping the smallest value of the counter
 * minus offset seen for it. Mode 1 places a row's children at the given x positions and aligns
 * each one vertically by the row's bias.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.DerivedState;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateCalculation extends Lambda implements Function1 {
    /**
     * Set only by the constructor: 0 for dependency tracking, 1 for placement.
     */
    public final int mode;
    public final Object target;
    public final Object state;
    public final Object dependencies;
    public final int offset;

    public StateCalculation(DerivedState target, IntRef state, MutableObjectIntMap dependencies, int offset) {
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
                // A derived state reading itself is an error: it throws IllegalStateException.
                if(value != target) {
                    if(value instanceof StateObject) {
                        int limit = ((IntRef)state).element;
                        MutableObjectIntMap table = (MutableObjectIntMap)dependencies;
                        int slot = table.findKeyIndex(value);
                        // A missing key counts as 0x7FFFFFFF, so the new value wins. For example,
                        // counter 3 and offset 1 give 2; if 1 is already stored, 1 stays.
                        table.set(value, Math.min(limit - offset, slot >= 0 ? table.values[slot] : 0x7FFFFFFF));
                    }
                }
                else {
                    PreconditionsKt.throwIllegalStateException("A derived state calculation cannot read itself");
                    result = null;
                }
                return result;
            }
            default: {
                Placeable.PlacementScope out = (Placeable.PlacementScope)value;
                Placeable[] items = (Placeable[])target;
                RowMeasurePolicy box = (RowMeasurePolicy)state;
                int[] positions = (int[])dependencies;
                int index = 0;
                for(Placeable item : items) {
                    item.getClass();
                    item.getParentData();
                    // The row's vertical alignment is read by reflection for each child.
                    BiasAlignment.Vertical config = (BiasAlignment.Vertical)LibraryAccess.field(box, RowMeasurePolicy.class, "verticalAlignment");
                    // Here offset is the row height. With height 100 and a child 40 tall, half is
                    // 30, so bias -1 gives y 0, bias 0 gives 30, and bias 1 gives 60.
                    float half = (offset - item.getHeight() - 0) / 2.0F;
                    int round = Math.round((1.0F + config.getBias()) * half);
                    // positions is indexed in the same order as items.
                    out.place(item, positions[index], round, 0.0F);
                    ++index;
                }
                return result;
            }
        }
    }

    /**
     * The placement form; offset carries the row height used for vertical alignment.
     */
    public StateCalculation(Placeable[] target, RowMeasurePolicy state, int offset, int[] positions) {
        super(1);
        this.mode = 1;
        this.target = target;
        this.state = state;
        this.offset = offset;
        this.dependencies = positions;
    }
}
