package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;

/**
 * Compose runtime's change-list Operation (changelist.Operation, whose constructors the library
 * keeps to itself): one recorded change with the number of int and object arguments it takes,
 * applied to the slot table, the node tree and the remembered values.
 */
public abstract class SlotOperation {
    public final int ints;
    public final int objects;

    // defaultMask is the Kotlin defaults mask: bit 0 set means no int arguments, bit 1 no objects.
    public SlotOperation(int ints, int objects, int defaultMask) {
        this.ints = (defaultMask & 1) != 0 ? 0 : ints;
        this.objects = (defaultMask & 2) != 0 ? 0 : objects;
    }

    public abstract void execute(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager);
}
