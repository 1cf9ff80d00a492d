package unnamed;

import android.widget.ImageView;

import coil.target.ImageViewTarget;

/**
 * Coil's ImageViewTarget: shows the request's placeholder, result or error drawable in an
 * ImageView.
 */
public final class ViewTarget extends ImageViewTarget {
    public final ImageView view;

    public ViewTarget(ImageView view) {
        super(view);
        this.view = view;
    }
}
