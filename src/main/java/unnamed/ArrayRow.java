package unnamed;

import androidx.constraintlayout.core.LinearSystem;

/**
 * A row of the layout solver that uses a Variable (ConstraintLayout's ArrayRow as seen from
 * SolverVariable): it is told when the variable gets its final value, and when a row it refers to
 * is replaced by a new definition.
 */
public interface ArrayRow {
    // The variable now has a final value; the row folds it into its constant.
    void updateFromFinalVariable(LinearSystem system, Variable variable, boolean removeFromDefinition);

    // The given row's definition replaces its variable inside this row.
    void updateFromRow(LinearSystem system, ArrayRow definition, boolean removeFromDefinition);
}
