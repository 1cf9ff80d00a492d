package unnamed;

import android.view.View;

/**
 * Coil's view size resolver: the size of the view less its padding, waiting for its layout if
 * needed.
 */
public final class ViewSizeResolver implements coil.size.ViewSizeResolver<View> {
    public final View view;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
