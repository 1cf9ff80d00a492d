package unnamed;

import android.graphics.ColorSpace;

/**
 * The color space that decoded images of a request use; null space means the decoder's choice.
 */
public final class ColorSpaceHolder {
    public final ColorSpace colorSpace;

    public ColorSpaceHolder(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }
}
