/*
 * Scroll listener that asks an ElevationRunnable, built from the given elevation, view and app
 * bar, to update the app bar on every scroll.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/** Updates the app bar elevation as a RecyclerView scrolls (ViewUtils.bindAppBarElevation). */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final AppBarElevation elevation;

    public RecyclerScrollListener(float elevation, View view, AppBarLayout appBarLayout) {
        this.elevation = new ElevationRunnable(elevation, view, appBarLayout);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are unused; every callback updates.
        elevation.update();
    }
}
