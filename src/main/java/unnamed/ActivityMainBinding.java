/*
 * Gives typed access to the views of the activity_main layout. inflate builds the layout without a
 * parent, then looks up the toolbar and navigation view inside the root by id; getRoot returns the
 * drawer root for setting as the content view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import org.qosp.notes.R;

/** View binding for activity_main: the drawer, its toolbar and its navigation view. */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout root;
    public final MaterialToolbar toolbar;
    public final NavigationView navigationView;

    private ActivityMainBinding(DrawerLayout root, MaterialToolbar toolbar, NavigationView navigationView) {
        this.root = root;
        this.toolbar = toolbar;
        this.navigationView = navigationView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a DrawerLayout; otherwise inflate throws
        // ClassCastException.
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.navigation_view));
    }
}
