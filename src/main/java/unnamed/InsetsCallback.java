package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Material's ViewUtils.OnApplyWindowInsetsListener: window insets with the view's padding from
 * before any insets were applied.
 */
public interface InsetsCallback {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsPadding initialPadding);
}
