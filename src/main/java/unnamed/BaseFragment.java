package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's base fragment: a content layout, the activity hosting the screens (null when another
 * activity holds the fragment) and the screen's list settings.
 */
public abstract class BaseFragment extends Fragment {
    public final ListSettings settings = new ListSettings();

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ListSettings getSettings() {
        return settings;
    }

    public HostActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof HostActivity ? (HostActivity) activity : null;
    }

    /** Looks up the views of the fragment's layout; the first thing onViewCreated does. */
    public abstract void initViews();
}
