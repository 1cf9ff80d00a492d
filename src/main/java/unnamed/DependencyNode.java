package unnamed;

/**
 * constraintlayout-core's SolverVariable as a goal row prints it: a named variable with its goal
 * strength per strength level (9 levels).
 */
public final class DependencyNode {
    public static final int MAX_STRENGTH = 9;

    public final String name;
    public final float[] endVector = new float[MAX_STRENGTH];

    public DependencyNode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
