package unnamed;

import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;

public final class Variable implements Comparable {
    public boolean inGoal;
    public float computedValue;
    public int id = -1;
    public int definitionId = -1;
    public int strength = 0;
    public boolean isFinalValue = false;
    public final float[] strengthVector = new float[9];
    public final float[] goalStrengthVector = new float[9];
    public ArrayRow[] clientEquations = new ArrayRow[16];
    public int clientEquationsCount = 0;
    public int usageInRowCount = 0;
    public int type;

    public Variable(int type) {
        this.type = type;
    }

    /**
     * A row already present is ignored; a full array doubles, e.g. 16 slots to 32.
     */
    public final void addToRow(ArrayRow row) {
        for (int index = 0; index < this.clientEquationsCount; ++index) {
            if (this.clientEquations[index] == row) {
                return;
            }
        }

        if (this.clientEquationsCount >= this.clientEquations.length) {
            this.clientEquations = Arrays.copyOf(this.clientEquations, this.clientEquations.length * 2);
        }

        this.clientEquations[this.clientEquationsCount++] = row;
    }

    /**
     * Later entries shift left by one to keep their order; a row not found leaves the list
     * unchanged.
     */
    public final void removeFromRow(ArrayRow row) {
        int count = this.clientEquationsCount;

        for (int i = 0; i < count; ++i) {
            if (this.clientEquations[i] == row) {
                while (i < count - 1) {
                    this.clientEquations[i] = this.clientEquations[i + 1];
                    ++i;
                }

                this.clientEquationsCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.strength = 0;
        this.id = -1;
        this.definitionId = -1;
        this.computedValue = 0.0F;
        this.isFinalValue = false;

        // Slots are nulled so dropped rows are no longer held by this variable.
        for (int i = 0, count = this.clientEquationsCount; i < count; ++i) {
            this.clientEquations[i] = null;
        }

        this.clientEquationsCount = 0;
        this.usageInRowCount = 0;
        this.inGoal = false;
        Arrays.fill(this.goalStrengthVector, 0.0F);
    }

    /**
     * Orders variables by id alone.
     */
    @Override
    public final int compareTo(Object other) {
        Variable variable = (Variable) other;
        return this.id - variable.id;
    }

    /**
     * The count is read before notifying, and the list is emptied after, so any row added
     * during the loop is dropped.
     */
    public final void setFinalValue(LinearSystem system, float computedValue) {
        this.computedValue = computedValue;
        this.isFinalValue = true;
        int count = this.clientEquationsCount;
        this.definitionId = -1;

        for (int i = 0; i < count; ++i) {
            this.clientEquations[i].updateFromFinalVariable(system, this, false);
        }

        this.clientEquationsCount = 0;
    }

    /**
     * Each row is told to substitute definition, then the list is emptied.
     */
    public final void updateReferencesWithNewDefinition(LinearSystem system, ArrayRow definition) {
        int count = this.clientEquationsCount;

        for (int i = 0; i < count; ++i) {
            this.clientEquations[i].updateFromRow(system, definition, false);
        }

        this.clientEquationsCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
