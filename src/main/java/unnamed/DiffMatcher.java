package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.ComposeUiFlags;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.NodeChain;

import kotlin.jvm.internal.Intrinsics;

public final class DiffMatcher {
   public final NodeChain owner;
   public Modifier.Node tree;
   public int offset;
   public MutableVector leftArray;
   public MutableVector rightArray;
   public boolean swapped;

   public DiffMatcher(NodeChain owner, Modifier.Node tree, int offset, MutableVector leftArray, MutableVector rightArray, boolean swapped) {
      this.owner = owner;
      this.tree = tree;
      this.offset = offset;
      this.leftArray = leftArray;
      this.rightArray = rightArray;
      this.swapped = swapped;
   }

   public final boolean elementsMatch(int posOld, int posNew) {
      Modifier.Element left = (Modifier.Element)this.leftArray.content[posOld + this.offset];
      Modifier.Element right = (Modifier.Element)this.rightArray.content[this.offset + posNew];
      ComposeUiFlags matchRules = ComposeUiFlags.INSTANCE;
      if (!Intrinsics.areEqual(left, right)) {
         Class leftClass = left.getClass();
         Class rightClass = right.getClass();
         if (leftClass != rightClass) {
            return false;
         }
      }

      return true;
   }
}
