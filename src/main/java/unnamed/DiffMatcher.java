package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.NodeChain;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compose UI's NodeChain.Differ: matches a modifier chain's old elements with its new ones. Two
 * elements are the same item when they are equal or of one class (the node is then updated).
 */
public final class DiffMatcher {
   public final NodeChain owner;
   public Modifier.Node node;
   public int offset;
   public MutableVector before;
   public MutableVector after;
   public boolean shouldAttachOnInsert;

   public DiffMatcher(NodeChain owner, Modifier.Node node, int offset, MutableVector before, MutableVector after, boolean shouldAttachOnInsert) {
      this.owner = owner;
      this.node = node;
      this.offset = offset;
      this.before = before;
      this.after = after;
      this.shouldAttachOnInsert = shouldAttachOnInsert;
   }

   public final boolean areItemsTheSame(int oldIndex, int newIndex) {
      Modifier.Element oldElement = (Modifier.Element)this.before.content[oldIndex + this.offset];
      Modifier.Element newElement = (Modifier.Element)this.after.content[this.offset + newIndex];
      if (!Intrinsics.areEqual(oldElement, newElement)) {
         Class oldClass = oldElement.getClass();
         Class newClass = newElement.getClass();
         if (oldClass != newClass) {
            return false;
         }
      }

      return true;
   }
}
