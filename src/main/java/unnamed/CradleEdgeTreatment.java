package unnamed;

public final class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {

    public float horizontalOffset;
    public float cradleVerticalOffset;
    public float verticalOffset;
    public float height;
    public float cutoff;
    public float cradleRadius;

    public CradleEdgeTreatment(int side) {
        super(side);
    }

    @Override
    public final void getEdgePath(float length, float center, float shapeAppearanceInterpolation, PathBuilder pathBuilder) {
        // Zero height draws a straight edge with no cutout.
        if (height == 0) {
            pathBuilder.lineTo(length, 0);
            return;
        }

        // Example: height 40 and cradleRadius 8 give r = 28.
        float r = (height + 2 * cradleRadius) / 2f;
        float a = horizontalOffset * shapeAppearanceInterpolation;
        float cx = center + verticalOffset;
        float b = (1.0F - shapeAppearanceInterpolation) * r + cradleVerticalOffset * shapeAppearanceInterpolation;
        float h = b / r;
        // Once the vertical offset reaches the radius the cutout no longer crosses the edge, so
        // the edge stays straight.
        if (h >= 1) {
            pathBuilder.lineTo(length, 0);
            return;
        }

        float cutoffHeight = cutoff * shapeAppearanceInterpolation;
        float straightAngle = 0;
        // A cutoff other than -1 and not about half the height switches to the flattened shape:
        // angles widen by 1.75 degrees and b is dropped.
        if (cutoff != -1 && !(Math.abs(cutoff * 2 - height) < 0.1f)) {
            straightAngle = 1.75f;
            b = 0;
        }
        float distance = r + a;
        float dc = b + a;
        // half the width of the cutout where it meets the edge
        float ch = (float) Math.sqrt(distance * distance - dc * dc);

        float cstart = cx - ch;
        float cend = cx + ch;
        // Example: ch 30 and dc 40 give atan(0.75), about 36.87 degrees.
        float openAngle = (float) Math.toDegrees(Math.atan(ch / dc));
        float endAngle = 90 - openAngle + straightAngle;

        pathBuilder.lineTo(cstart, 0);
        // Arcs of radius a round the corners where the straight edge meets the cutout.
        pathBuilder.addArc(cstart - a, 0, cstart + a, 2 * a, 270, openAngle);
        if (straightAngle == 0) {
            pathBuilder.addArc(cx - r, -r - b, cx + r, r - b, 180 - endAngle, 2 * endAngle - 180);
        } else {
            float controlX1 = cx - r;
            float controlY1 = -(cutoffHeight + cradleRadius);
            float controlX2 = cradleRadius + 2 * cutoffHeight + controlX1;
            float controlY2 = cutoffHeight + cradleRadius;
            pathBuilder.addArc(controlX1, controlY1, controlX2, controlY2, 180 - endAngle, (2 * endAngle - 180) / 2f);

            controlX2 = cx + r;
            // The straight segment joins the two quarter arcs at the bottom of the flattened
            // cutout.
            pathBuilder.lineTo(controlX2 - (cutoffHeight + cradleRadius / 2f), cutoffHeight + cradleRadius);

            controlX1 = controlX2 - (2 * cutoffHeight + cradleRadius);
            controlY1 = -(cutoffHeight + cradleRadius);
            pathBuilder.addArc(controlX1, controlY1, controlX2, cutoffHeight + cradleRadius, 90, endAngle - 90);
        }
        pathBuilder.addArc(cend - a, 0, cend + a, 2 * a, 270 - openAngle, openAngle);
        pathBuilder.lineTo(length, 0);
    }

    public final void setCradleVerticalOffset(float offset) {
        // Negative offsets are reported and the previous value is kept.
        if (offset < 0) {
            ErrorReporter.invalidArgument("cradleVerticalOffset must be positive.");
            return;
        }
        this.cradleVerticalOffset = offset;
    }
}
