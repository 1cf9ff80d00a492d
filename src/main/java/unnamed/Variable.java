package unnamed;

import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;

public final class Variable implements Comparable {
    public boolean inUse;
    public float value;
    public int groupId = -1;
    public int priority = -1;
    public int count = 0;
    public boolean resolved = false;
    public final float[] startVector = new float[9];
    public final float[] endVector = new float[9];
    public Dependent[] dependents = new Dependent[16];
    public int dependentCount = 0;
    public int stamp = 0;
    public int kind;

    public Variable(int kind) {
        this.kind = kind;
    }

    /**
     * A dependent already present is ignored; a full array doubles, e.g. 16 slots to 32.
     */
    public final void addDependent(Dependent dependent) {
        for (int index = 0; index < this.dependentCount; ++index) {
            if (this.dependents[index] == dependent) {
                return;
            }
        }

        if (this.dependentCount >= this.dependents.length) {
            this.dependents = Arrays.copyOf(this.dependents, this.dependents.length * 2);
        }

        this.dependents[this.dependentCount++] = dependent;
    }

    /**
     * Later entries shift left by one to keep their order; a dependent not found leaves the list
     * unchanged.
     */
    public final void removeDependent(Dependent dependent) {
        int count = this.dependentCount;

        for (int i = 0; i < count; ++i) {
            if (this.dependents[i] == dependent) {
                while (i < count - 1) {
                    this.dependents[i] = this.dependents[i + 1];
                    ++i;
                }

                this.dependentCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.kind = 5;
        this.count = 0;
        this.groupId = -1;
        this.priority = -1;
        this.value = 0.0F;
        this.resolved = false;

        // Slots are nulled so dropped dependents are no longer held by this variable.
        for (int i = 0, count = this.dependentCount; i < count; ++i) {
            this.dependents[i] = null;
        }

        this.dependentCount = 0;
        this.stamp = 0;
        this.inUse = false;
        Arrays.fill(this.endVector, 0.0F);
    }

    /**
     * Orders variables by groupId alone.
     */
    @Override
    public final int compareTo(Object other) {
        Variable variable = (Variable) other;
        return this.groupId - variable.groupId;
    }

    /**
     * The count is read before notifying, and the list is emptied after, so any dependent added
     * during the loop is dropped.
     */
    public final void update(LinearSystem system, float value) {
        this.value = value;
        this.resolved = true;
        int count = this.dependentCount;
        this.priority = -1;

        for (int i = 0; i < count; ++i) {
            this.dependents[i].update(system, this, false);
        }

        this.dependentCount = 0;
    }

    /**
     * Each dependent is told to remove self, then the list is emptied.
     */
    public final void removeFrom(LinearSystem system, Dependent self) {
        int count = this.dependentCount;

        for (int i = 0; i < count; ++i) {
            this.dependents[i].remove(system, self, false);
        }

        this.dependentCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.groupId;
    }
}
