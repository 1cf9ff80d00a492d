/*
 * Holds one immutable color int, which defaults to Color.YELLOW when none is given.
 */
package unnamed;

import android.graphics.Color;

public final class ColorSpec {

  public final int color;

  public ColorSpec(int color) {
    super();
    this.color = color;
  }

  public ColorSpec() {
    this(Color.YELLOW);
  }

}
