package unnamed;

import java.util.List;

public final class LayoutMeasurePolicy extends MeasurePolicy {
   public final LayoutStateOwner owner;
   public final SuspendFunction2 layoutBlock;

   public LayoutMeasurePolicy(LayoutStateOwner owner, SuspendFunction2 layoutBlock) {
      this.owner = owner;
      this.layoutBlock = layoutBlock;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      LayoutStateOwner owner = this.owner;
      LayoutScopeState state = owner.state;
      // Scope values are copied into the state before the block runs, so the block sees this
      // pass's density, font scale and direction.
      state.layoutDirection = scope.getLayoutDirection();
      state.density = scope.getDensity();
      state.fontScale = scope.getFontScale();
      boolean lookingAhead = scope.isLookingAhead();
      SuspendFunction2 layoutBlock = this.layoutBlock;
      // A non-lookahead pass under a lookahead root runs against lookaheadState. Each counter is
      // reset to 0 so it counts only this pass.
      if (!lookingAhead && owner.layoutNode.lookaheadRoot != null) {
         owner.lookaheadCount = 0;
         MeasureResult result = (MeasureResult)layoutBlock.invoke(owner.lookaheadState, new Constraints(constraints));
         int count = owner.lookaheadCount;
         return new TableView(result, owner, count, result, 0);
      }
      owner.placementCount = 0;
      MeasureResult result = (MeasureResult)layoutBlock.invoke(state, new Constraints(constraints));
      int count = owner.placementCount;
      return new TableView(result, owner, count, result, 1);
   }
}
