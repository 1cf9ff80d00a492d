package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarLayoutHelper extends LayoutHelperBase {
    @Override
    public final void layoutBottomBar() {
        // The body only reads BottomAppBar's DEF_STYLE_RES into a local and returns.
        int defStyleRes = (Integer) LibraryAccess.field(null, BottomAppBar.class, "DEF_STYLE_RES");
    }
}
