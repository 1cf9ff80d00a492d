package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;

/** Updates the app bar elevation as a ScrollView or NestedScrollView scrolls. */
public final class ScrollViewListener extends AppBarElevation implements ViewTreeObserver.OnScrollChangedListener {
    public ScrollViewListener(float elevation, View view, AppBarLayout appBarLayout) {
        super(elevation, view, appBarLayout);
    }

    @Override
    public void onScrollChanged() {
        update();
    }
}
