package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The insets listener of Material's ViewUtils.doOnApplyWindowInsets: hands each insets dispatch
 * to the callback with a copy of the padding the view had at registration, so the callback may
 * change it freely.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final InsetsCallback callback;
    public final InsetsPadding initialPadding;

    public PaddingInsetsListener(InsetsCallback callback, InsetsPadding initialPadding) {
        this.callback = callback;
        this.initialPadding = initialPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return callback.onApplyWindowInsets(view, insets, new InsetsPadding(initialPadding));
    }
}
