package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;

/**
 * Compose runtime's state record of a mutable state (SnapshotMutableStateImpl.StateStateRecord): the
 * state's value in one snapshot.
 */
public final class ValueNode extends StateRecord {
   public Object value;

   @Override
   public final void assign(StateRecord other) {
      this.value = ((ValueNode)other).value;
   }

   // The copy takes the current id, not the one passed in.
   @Override
   public final StateRecord create(long newId) {
      long currentId = SnapshotKt.currentSnapshot().getSnapshotId();
      return new ValueNode(currentId, this.value);
   }

   @Override
   public final StateRecord create() {
      return create(SnapshotKt.currentSnapshot().getSnapshotId());
   }

   public ValueNode(long id, Object value) {
      super(id);
      this.value = value;
   }
}
