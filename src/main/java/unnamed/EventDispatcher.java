package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The host activity's events for its screens: the value is set each time the navigation drawer
 * opens, so that a note list drops its selection.
 */
public final class EventDispatcher extends MutableLiveData<Object> {
}
