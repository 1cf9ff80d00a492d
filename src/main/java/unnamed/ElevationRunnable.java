/*
 * Wraps AppBarElevation's update in a Runnable so it can be posted; run only forwards to update
 * with the values given to the constructor.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/** ViewUtils.bindAppBarElevation's first, delayed elevation update. */
public final class ElevationRunnable extends AppBarElevation implements Runnable {
    public ElevationRunnable(float elevation, View view, AppBarLayout appBarLayout) {
        super(elevation, view, appBarLayout);
    }

    @Override
    public void run() {
        update();
    }
}
