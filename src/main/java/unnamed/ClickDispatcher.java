/*
 * Routes one click to one of several behaviours, picked by type, on the object held in target. The
 * cases flush an encoder, send an alert dialog's button message and then a dismiss message, cancel
 * a bottom-sheet dialog on an outside touch, run a navigation menu item, check that two note
 * inputs are filled before starting an account check, accept an HTTPS link, or collapse a
 * toolbar's expanded action view. target must have the class that the chosen case casts to, or
 * onClick throws ClassCastException. The object keeps no state between clicks.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.NavigationMenuItemView;

import kotlin.text.StringsKt;
import org.qosp.notes.R;
import unnamed.ClickDispatcherParts.AlertDialogController;
import unnamed.ClickDispatcherParts.ContextUtils;
import unnamed.ClickDispatcherParts.CoroutineBuilders;
import unnamed.ClickDispatcherParts.H2Encoder;
import unnamed.ClickDispatcherParts.MenuPresenter;
import unnamed.ClickDispatcherParts.MenuUpdateGuard;
import unnamed.ClickDispatcherParts.ViewModelScopes;
import unnamed.LinkEditFragment.LinkDialogBinding;
import unnamed.NewNoteFragment.DialogInputBinding;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object each click acts on. Its runtime class must match the cast in the case that type
     * selects.
     */
    public final Object target;
    /**
     * Cases 0 to 5 each have their own branch. Any other value falls to the default branch, which
     * reads target as a Toolbar.
     */
    public final int type;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
            this.target = target;
        
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Message message;
        switch (this.type) {
            case 0:
            // Case 0 ignores the clicked view and just flushes target.
            H2Encoder encoder = (H2Encoder) this.target;
                encoder.flush();
                break;
            case 1:
            AlertDialogController alertDialogController = (AlertDialogController) this.target;
            // The clicked view is compared by identity with the positive, negative and neutral
            // buttons, in that order. The first match that has a stored message gets a copy from
            // Message.obtain, so the stored message stays reusable for later clicks. A click on a
            // button with no stored message leaves message null and sends nothing.
            if (v != alertDialogController.buttonPositive || alertDialogController.buttonPositiveMessage == null) {
                if (v != alertDialogController.buttonNegative || alertDialogController.buttonNegativeMessage == null) {
                    message = (v != alertDialogController.buttonNeutral || alertDialogController.buttonNeutralMessage == null) ? null : Message.obtain(alertDialogController.buttonNeutralMessage);
                } else {
                    message = Message.obtain(alertDialogController.buttonNegativeMessage);
                }
            } else {
                message = Message.obtain(alertDialogController.buttonPositiveMessage);
            }
            if (message != null) {
                message.sendToTarget();
            }
            // Runs on every click that reaches case 1, even when no button message was sent. It
            // posts what 1 with the dialog as obj to the controller's handler.
            alertDialogController.handler.obtainMessage(1, alertDialogController.dialog).sendToTarget();
            break;
            case 2:
            BottomSheetDialog cancelableDialog = (BottomSheetDialog) this.target;
                // BottomSheetDialog's private flags are read and written by field name through
                // LibraryAccess. A click can cancel only while the dialog is both cancelable and
                // showing.
                if ((Boolean) LibraryAccess.field(cancelableDialog, BottomSheetDialog.class, "cancelable") && cancelableDialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside is read once, defaulting to true when
                    // the theme lacks it, and cached in canceledOnTouchOutside. Setting the Set
                    // flag afterwards stops later clicks from reading the theme again.
                    if (!(Boolean) LibraryAccess.field(cancelableDialog, BottomSheetDialog.class, "canceledOnTouchOutsideSet")) {
                        TypedArray array = cancelableDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        LibraryAccess.setField(cancelableDialog, BottomSheetDialog.class, "canceledOnTouchOutside", array.getBoolean(0, true));
                        // The TypedArray is recycled straight after its one read, as
                        // obtainStyledAttributes requires.
                        array.recycle();
                        LibraryAccess.setField(cancelableDialog, BottomSheetDialog.class, "canceledOnTouchOutsideSet", true);
                    }
                    // The cached or preset flag has the final say, so a dialog set not to cancel
                    // on outside touch stays open.
                    if ((Boolean) LibraryAccess.field(cancelableDialog, BottomSheetDialog.class, "canceledOnTouchOutside")) {
                        cancelableDialog.cancel();
                        break;
                    }
                }
                break;
            case 3:
            MenuPresenter presenter = (MenuPresenter) this.target;
                // Guard updates are suspended only while performItemAction runs and are resumed
                // before the menu view refreshes. Both steps skip a null guard.
                MenuUpdateGuard menuUpdateGuard = presenter.updateGuard;
                if (menuUpdateGuard != null) {
                    menuUpdateGuard.suspended = true;
                }
                // v must be a NavigationMenuItemView. When its item data is null, checkedItemActed
                // is false and only the guard toggling happens.
                MenuItemImpl itemData = ((NavigationMenuItemView) v).getItemData();
                boolean performItemAction = presenter.menu.performItemAction(itemData, presenter, 0);
                boolean checkedItemActed = itemData != null && itemData.isCheckable() && performItemAction;
                if (checkedItemActed) {
                    presenter.updateGuard.setCheckedItem(itemData);
                }
                MenuUpdateGuard menuUpdateGuard2 = presenter.updateGuard;
                if (menuUpdateGuard2 != null) {
                    menuUpdateGuard2.suspended = false;
                }
                if (checkedItemActed) {
                    // The menu view refreshes only for a checkable item whose action ran, and only
                    // after the guard has been resumed.
                    presenter.updateMenuView();
                    break;
                }
                break;
            case 4:
            NewNoteFragment noteFragment = (NewNoteFragment) this.target;
                noteFragment.firstInputText = String.valueOf(((DialogInputBinding) noteFragment.getBinding()).firstInput.getText());
                noteFragment.secondInputText = String.valueOf(((DialogInputBinding) noteFragment.getBinding()).secondInput.getText());
                // Both fields are required. The non-short-circuit | evaluates both checks, which
                // only read strings.
                if (StringsKt.isBlank(noteFragment.firstInputText) | StringsKt.isBlank(noteFragment.secondInputText)) {
                    // Text made only of whitespace counts as blank. A blank field shows the short
                    // toast and launches nothing.
                    Toast.makeText(noteFragment.requireContext(), noteFragment.getString(R.string.sync_message_credentials_required), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    Toast.makeText(noteFragment.requireContext(), noteFragment.getString(R.string.message_checking_account), Toast.LENGTH_LONG).show();
                    // The long toast appears first. The check then runs in the fragment's
                    // lifecycle scope and takes the fragment as its argument.
                    CoroutineBuilders.launch(ContextUtils.lifecycleScope(noteFragment), null, null, new SwitchingSuspendLambda(13, null, noteFragment), 3);
                    break;
                }
            case 5:
            LinkEditFragment linkFragment = (LinkEditFragment) this.target;
                Editable editable = ((LinkDialogBinding) linkFragment.getBinding()).editText.getText();
                // If any step from the Editable to the trimmed text yields null, url is left empty
                // and fails the HTTPS test below. Otherwise url is the text with surrounding
                // whitespace removed, so padded input still passes.
                String rawText = "";
                String url;
                if (editable == null || (rawText = editable.toString()) == null || (url = StringsKt.trim((CharSequence) rawText).toString()) == null) {
                    url = "";
                }
                // Only text that URLUtil treats as an https address is accepted. The dialog is
                // dismissed right after the coroutine is launched, without waiting for it to
                // finish.
                if (URLUtil.isHttpsUrl(url)) {
                    SyncSettingsModel syncSettingsModel = (SyncSettingsModel) linkFragment.viewModel.getValue();
                    // Throws NullPointerException when the view model holds no value, before
                    // anything is launched.
                    syncSettingsModel.getClass();
                    CoroutineBuilders.launch(ViewModelScopes.getScope(syncSettingsModel), null, null, new CoroutineBlock(url, syncSettingsModel, null, 24), 3);
                    linkFragment.dismissInternal(false, false);
                    break;
                } else {
                    Toast.makeText(linkFragment.requireContext(), linkFragment.getString(R.string.sync_message_https_required), Toast.LENGTH_SHORT).show();
                    break;
                }
            default:
            // target must be a Toolbar. Its expanded-menu presenter and that presenter's current
            // item are read by field name. When either one is null, the click does nothing.
            Object expandedPresenter = LibraryAccess.field(this.target, Toolbar.class, "mExpandedMenuPresenter");
                MenuItemImpl expandedItem = expandedPresenter != null ? (MenuItemImpl) LibraryAccess.field(expandedPresenter, expandedPresenter.getClass(), "mCurrentExpandedItem") : null;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
            break;
        }
    }
}
