/*
 * Appends the path of one shape edge to a PathBuilder, from the current point to (length, 0), cut
 * by a cradle around a circle of fabDiameter plus fabMargin on each side, centred at center plus
 * horizontalOffset. The public float fields are read on every call. interpolation scales the
 * rounded corners and blends the cut's depth, so at interpolation 0 verticalOffset equals
 * cradleRadius and the edge comes out straight. setCradleVerticalOffset reports a negative offset
 * through ErrorReporter and leaves the field unchanged.
 */
package unnamed;

public final class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {

    public float roundedCornerRadius;
    public float cradleVerticalOffset;
    public float horizontalOffset;
    public float fabDiameter;
    public float fabCornerSize;
    public float fabMargin;

    public CradleEdgeTreatment(int kind) {
        super(kind);
    }

    @Override
    public final void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath) {
        // Zero fabDiameter draws a straight edge with no cutout.
        if (fabDiameter == 0) {
            shapePath.lineTo(length, 0);
            return;
        }

        // Example: fabDiameter 40 and fabMargin 8 give cradleRadius = 28.
        float cradleRadius = (fabDiameter + 2 * fabMargin) / 2f;
        // The corner circles shrink to nothing as interpolation goes to 0.
        float roundedCornerOffset = roundedCornerRadius * interpolation;
        float middle = center + horizontalOffset;
        // Blends from cradleRadius at interpolation 0 to cradleVerticalOffset at 1; for example,
        // cradleRadius 28, cradleVerticalOffset 0 and interpolation 0.5 give 14.
        float verticalOffset = (1.0F - interpolation) * cradleRadius + cradleVerticalOffset * interpolation;
        float verticalOffsetRatio = verticalOffset / cradleRadius;
        // At a ratio of 1 or more, the cradle circle's lower edge (cradleRadius - verticalOffset)
        // is at or above the edge line, so there is nothing to cut, and the square root below
        // would get no positive argument.
        if (verticalOffsetRatio >= 1) {
            shapePath.lineTo(length, 0);
            return;
        }

        float cornerSize = fabCornerSize * interpolation;
        float arcOffset = 0;
        // A fabCornerSize other than -1 and not about half the fabDiameter switches to the flattened shape:
        // angles widen by 1.75 degrees and verticalOffset is dropped.
        if (fabCornerSize != -1 && !(Math.abs(fabCornerSize * 2 - fabDiameter) < 0.1f)) {
            arcOffset = 1.75f;
            verticalOffset = 0;
        }
        // The cradle circle and each corner circle touch, so their centres lie this far apart.
        float distanceBetweenCenters = cradleRadius + roundedCornerOffset;
        float distanceY = verticalOffset + roundedCornerOffset;
        // half the width of the cutout where it meets the edge
        float distanceX = (float) Math.sqrt(distanceBetweenCenters * distanceBetweenCenters - distanceY * distanceY);

        float leftRoundedCornerCircleX = middle - distanceX;
        float rightRoundedCornerCircleX = middle + distanceX;
        // Example: distanceX 30 and distanceY 40 give atan(0.75), about 36.87 degrees.
        float cornerRadiusArcLength = (float) Math.toDegrees(Math.atan(distanceX / distanceY));
        // Continuing the example, 36.87 degrees gives 53.13, or 54.88 in the flattened shape.
        float cutoutArcOffset = 90 - cornerRadiusArcLength + arcOffset;

        shapePath.lineTo(leftRoundedCornerCircleX, 0);
        // Arcs of radius roundedCornerOffset round the corners where the straight edge meets the cutout.
        shapePath.addArc(leftRoundedCornerCircleX - roundedCornerOffset, 0, leftRoundedCornerCircleX + roundedCornerOffset, 2 * roundedCornerOffset, 270, cornerRadiusArcLength);
        if (arcOffset == 0) {
            // With cutoutArcOffset 53.13, the arc starts at 126.87 degrees and sweeps -73.74
            // degrees.
            shapePath.addArc(middle - cradleRadius, -cradleRadius - verticalOffset, middle + cradleRadius, cradleRadius - verticalOffset, 180 - cutoutArcOffset, 2 * cutoutArcOffset - 180);
        } else {
            // The left corner arc sits in an oval box fabMargin + 2 * cornerSize wide and 2 *
            // (cornerSize + fabMargin) tall, at the cradle's left side, with half the circular
            // case's sweep.
            float controlX1 = middle - cradleRadius;
            float controlY1 = -(cornerSize + fabMargin);
            float controlX2 = fabMargin + 2 * cornerSize + controlX1;
            float controlY2 = cornerSize + fabMargin;
            shapePath.addArc(controlX1, controlY1, controlX2, controlY2, 180 - cutoutArcOffset, (2 * cutoutArcOffset - 180) / 2f);

            controlX2 = middle + cradleRadius;
            // Straight bottom of the flattened cut, at depth cornerSize + fabMargin.
            shapePath.lineTo(controlX2 - (cornerSize + fabMargin / 2f), cornerSize + fabMargin);

            controlX1 = controlX2 - (2 * cornerSize + fabMargin);
            controlY1 = -(cornerSize + fabMargin);
            // The right corner arc uses a box of the same size, ending at middle + cradleRadius.
            shapePath.addArc(controlX1, controlY1, controlX2, cornerSize + fabMargin, 90, cutoutArcOffset - 90);
        }
        // Mirrors the left corner arc, so the path comes back up to the edge line at
        // rightRoundedCornerCircleX.
        shapePath.addArc(rightRoundedCornerCircleX - roundedCornerOffset, 0, rightRoundedCornerCircleX + roundedCornerOffset, 2 * roundedCornerOffset, 270 - cornerRadiusArcLength, cornerRadiusArcLength);
        shapePath.lineTo(length, 0);
    }

    public final void setCradleVerticalOffset(float offset) {
        if (offset < 0) {
            ErrorReporter.invalidArgument("cradleVerticalOffset must be positive.");
            return;
        }
        this.cradleVerticalOffset = offset;
    }
}
