/*
 * Draws another edge treatment's edge with the center moved back by offset; for example, center 50
 * with offset 10 passes 40 along. forceIntersection always returns true.
 */
package unnamed;

public final class OffsetEdgeTreatment extends EdgeTreatment {
    public final EdgeTreatment other;
    public final float offset;

    public OffsetEdgeTreatment(EdgeTreatment other, float offset) {
        super(0);
        this.other = other;
        this.offset = offset;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath) {
        this.other.getEdgePath(length, center - this.offset, interpolation, shapePath);
    }

    @Override
    public boolean forceIntersection() {
        return true;
    }
}
