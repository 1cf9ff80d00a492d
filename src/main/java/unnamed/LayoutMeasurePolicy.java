package unnamed;

import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class LayoutMeasurePolicy extends MeasurePolicy {
   public final LayoutNodeSubcompositionsState owner;
   public final Function2 layoutBlock;

   public LayoutMeasurePolicy(LayoutNodeSubcompositionsState owner, Function2 layoutBlock) {
      this.owner = owner;
      this.layoutBlock = layoutBlock;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      LayoutNodeSubcompositionsState owner = this.owner;
      SubcomposeMeasureScope state = (SubcomposeMeasureScope) LibraryAccess.field(owner, LayoutNodeSubcompositionsState.class, "scope");
      // Scope values are copied into the state before the block runs, so the block sees this
      // pass's density, font scale and direction.
      LibraryAccess.call(state, state.getClass(), "setLayoutDirection", new Class<?>[] {LayoutDirection.class}, scope.getLayoutDirection());
      LibraryAccess.call(state, state.getClass(), "setDensity", new Class<?>[] {float.class}, scope.getDensity());
      LibraryAccess.call(state, state.getClass(), "setFontScale", new Class<?>[] {float.class}, scope.getFontScale());
      boolean lookingAhead = scope.isLookingAhead();
      Function2 layoutBlock = this.layoutBlock;
      // A non-lookahead pass under a lookahead root runs against lookaheadState. Each counter is
      // reset to 0 so it counts only this pass.
      if (!lookingAhead && ((LayoutNode) LibraryAccess.field(owner, LayoutNodeSubcompositionsState.class, "root")).getLookaheadRoot$ui_release() != null) {
         LibraryAccess.setField(owner, LayoutNodeSubcompositionsState.class, "currentApproachIndex", 0);
         MeasureResult result = (MeasureResult)layoutBlock.invoke(LibraryAccess.field(owner, LayoutNodeSubcompositionsState.class, "approachMeasureScope"), boxConstraints(constraints));
         int count = (Integer) LibraryAccess.field(owner, LayoutNodeSubcompositionsState.class, "currentApproachIndex");
         return new TableView(result, owner, count, result, 0);
      }
      LibraryAccess.setField(owner, LayoutNodeSubcompositionsState.class, "currentIndex", 0);
      MeasureResult result = (MeasureResult)layoutBlock.invoke(state, boxConstraints(constraints));
      int count = (Integer) LibraryAccess.field(owner, LayoutNodeSubcompositionsState.class, "currentIndex");
      return new TableView(result, owner, count, result, 1);
   }

   // The packed constraints as the Constraints value that the block takes (Java cannot name its
   // boxing method).
   private static Constraints boxConstraints(long constraints) {
      return (Constraints) LibraryAccess.call(null, Constraints.class, "box-impl", new Class<?>[] {long.class}, constraints);
   }
}
