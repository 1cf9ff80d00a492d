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

/**
 * The measure policy of a SubcomposeLayout (LayoutNodeSubcompositionsState.createMeasurePolicy): runs
 * the layout block in the subcompose scope, or in the approach scope for an approach pass.
 */
public final class LayoutMeasurePolicy extends MeasurePolicy {
   public final LayoutNodeSubcompositionsState state;
   public final Function2 layoutBlock;

   public LayoutMeasurePolicy(LayoutNodeSubcompositionsState state, Function2 layoutBlock) {
      this.state = state;
      this.layoutBlock = layoutBlock;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      LayoutNodeSubcompositionsState state = this.state;
      SubcomposeMeasureScope subcomposeScope = (SubcomposeMeasureScope) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "scope");
      // Scope values are copied into its scope before the block runs, so the block sees this
      // pass's density, font scale and direction.
      LibraryAccess.call(subcomposeScope, subcomposeScope.getClass(), "setLayoutDirection", new Class<?>[] {LayoutDirection.class}, scope.getLayoutDirection());
      LibraryAccess.call(subcomposeScope, subcomposeScope.getClass(), "setDensity", new Class<?>[] {float.class}, scope.getDensity());
      LibraryAccess.call(subcomposeScope, subcomposeScope.getClass(), "setFontScale", new Class<?>[] {float.class}, scope.getFontScale());
      boolean lookingAhead = scope.isLookingAhead();
      Function2 layoutBlock = this.layoutBlock;
      // A non-lookahead pass under a lookahead root runs against approachMeasureScope. Each counter is
      // reset to 0 so it counts only this pass.
      if (!lookingAhead && ((LayoutNode) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "root")).getLookaheadRoot$ui_release() != null) {
         LibraryAccess.setField(state, LayoutNodeSubcompositionsState.class, "currentApproachIndex", 0);
         MeasureResult result = (MeasureResult)layoutBlock.invoke(LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "approachMeasureScope"), boxConstraints(constraints));
         int count = (Integer) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "currentApproachIndex");
         return new TableView(result, state, count, result, 0);
      }
      LibraryAccess.setField(state, LayoutNodeSubcompositionsState.class, "currentIndex", 0);
      MeasureResult result = (MeasureResult)layoutBlock.invoke(subcomposeScope, boxConstraints(constraints));
      int count = (Integer) LibraryAccess.field(state, LayoutNodeSubcompositionsState.class, "currentIndex");
      return new TableView(result, state, count, result, 1);
   }

   // The packed constraints as the Constraints value that the block takes (Java cannot name its
   // boxing method).
   private static Constraints boxConstraints(long constraints) {
      return (Constraints) LibraryAccess.call(null, Constraints.class, "box-impl", new Class<?>[] {long.class}, constraints);
   }
}
