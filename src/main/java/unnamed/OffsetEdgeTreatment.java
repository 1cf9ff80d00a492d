package unnamed;

public final class OffsetEdgeTreatment extends EdgeTreatmentBase {
    public final EdgeTreatmentDelegate delegate;
    public final float offset;

    public OffsetEdgeTreatment(EdgeTreatmentDelegate edgeTreatmentDelegate, float offset) {
        super(0);
        this.delegate = edgeTreatmentDelegate;
        this.offset = offset;
    }

    @Override
    public void addEdge(float length, float center, float interpolation, PathBuilder shapePath) {
        // Shifts the center before delegating; for example, center 50 with offset 10 draws at 40.
        this.delegate.addEdge(length, center - this.offset, interpolation, shapePath);
    }

    @Override
    public boolean isBoundaryCutout() {
        return true;
    }
}
