package unnamed;

import android.view.View;

/** Compose UI: fills a 4x4 column-major matrix that maps a view's local coordinates to its window's. */
public interface MatrixCalculator {
    void calculate(View view, float[] values);
}
