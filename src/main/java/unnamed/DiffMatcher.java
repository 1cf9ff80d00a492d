package unnamed;

public final class DiffMatcher {
   public final MatchOwner owner;
   public Subscriber tree;
   public int offset;
   public Queue leftArray;
   public Queue rightArray;
   public boolean swapped;

   public DiffMatcher(MatchOwner owner, Subscriber tree, int offset, Queue leftArray, Queue rightArray, boolean swapped) {
      this.owner = owner;
      this.tree = tree;
      this.offset = offset;
      this.leftArray = leftArray;
      this.rightArray = rightArray;
      this.swapped = swapped;
   }

   public final boolean elementsMatch(int posOld, int posNew) {
      Node left = (Node)this.leftArray.head[posOld + this.offset];
      Node right = (Node)this.rightArray.head[this.offset + posNew];
      MatchRule matchRules = MatchRules.INSTANCE;
      if (!DimensionUtils.areEqual(left, right)) {
         Class leftClass = left.getClass();
         Class rightClass = right.getClass();
         if (leftClass != rightClass) {
            return false;
         }
      }

      return true;
   }
}
