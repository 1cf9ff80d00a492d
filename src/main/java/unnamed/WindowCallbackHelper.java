/*
 * Static forwarders that pass a search event, or an action-mode request with its type, straight to
 * the given Window.Callback and return its result.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackHelper {
   public static boolean onSearchRequested(Window.Callback callback, SearchEvent event) {
      return callback.onSearchRequested(event);
   }

   public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback modeCallback, int type) {
      return callback.onWindowStartingActionMode(modeCallback, type);
   }
}
