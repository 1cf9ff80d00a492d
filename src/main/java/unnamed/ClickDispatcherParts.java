package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * What ClickDispatcher's listeners use: the parts of the AppCompat and Material objects that the
 * library listeners read (their real fields are not public), and the coroutine helpers of its app
 * listeners.
 */
public final class ClickDispatcherParts {
    private ClickDispatcherParts() {
    }

    /** AppCompat AlertController's buttons, their stored messages, and its handler and dialog. */
    public abstract static class AlertDialogController {
        public Button buttonPositive;
        public Message buttonPositiveMessage;
        public Button buttonNegative;
        public Message buttonNegativeMessage;
        public Button buttonNeutral;
        public Message buttonNeutralMessage;
        public Handler handler;
        public DialogInterface dialog;
    }

    /** Material NavigationMenuPresenter: its menu, its adapter and the menu view refresh. */
    public abstract static class MenuPresenter implements androidx.appcompat.view.menu.MenuPresenter {
        public MenuBuilder menu;
        public MenuUpdateGuard updateGuard;

        public void updateMenuView() {
            updateMenuView(false);
        }
    }

    /** NavigationMenuPresenter's adapter: updates are held back while suspended. */
    public abstract static class MenuUpdateGuard {
        public boolean suspended;

        public abstract void setCheckedItem(MenuItemImpl item);
    }

    /** A writer that a click flushes. */
    public interface H2Encoder {
        void flush();
    }

    public static final class CoroutineBuilders {
        private CoroutineBuilders() {
        }

        /** launch with its defaults mask (ClickDispatcher passes 3: default context and start). */
        public static Job launch(CoroutineScope scope, Object context, Object start, Function2 block, int mask) {
            return DispatchingCallbackParts.CoroutineBuilders.launch(scope, (CoroutineContext) context, (CoroutineStart) start, block, mask);
        }
    }

    public static final class ContextUtils {
        private ContextUtils() {
        }

        public static CoroutineScope lifecycleScope(LifecycleOwner owner) {
            return LifecycleOwnerKt.getLifecycleScope(owner);
        }
    }

    public static final class ViewModelScopes {
        private ViewModelScopes() {
        }

        public static CoroutineScope getScope(ViewModel model) {
            return ViewModelKt.getViewModelScope(model);
        }
    }
}
