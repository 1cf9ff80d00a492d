package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarLayoutHelper extends LayoutHelperBase {
    @Override
    public final void layoutBottomBar() {
        // The body only reads BottomAppBar.A0 into a local and returns.
        int i = BottomAppBar.A0;
    }
}
