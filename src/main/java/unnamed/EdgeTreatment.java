package unnamed;

/**
 * How one edge of a shape is drawn into a PathBuilder (Material's shape EdgeTreatment): by default
 * a straight line from the edge's start to its end.
 */
public class EdgeTreatment {
    // Which treatment of the family this is (a number that tells the subclasses apart).
    public final int kind;

    public EdgeTreatment(int kind) {
        this.kind = kind;
    }

    /**
     * Draws the edge along the x axis from 0 to length; center is where a cutout is centred and
     * interpolation how far the treatment is shown (0 to 1).
     */
    public void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath) {
        shapePath.lineTo(length, 0.0f);
    }

    // Whether the shape must be intersected with the edge even when it looks straight.
    public boolean forceIntersection() {
        return false;
    }
}
