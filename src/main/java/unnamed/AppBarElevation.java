package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/** Lifts the app bar to the given elevation while the watched view is scrolled away from its top. */
public abstract class AppBarElevation {
    public final float elevation;
    public final View view;
    public final AppBarLayout appBarLayout;

    public AppBarElevation(float elevation, View view, AppBarLayout appBarLayout) {
        this.elevation = elevation;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    public final void update() {
        appBarLayout.setElevation(view.canScrollVertically(-1) ? elevation : 0f);
    }
}
