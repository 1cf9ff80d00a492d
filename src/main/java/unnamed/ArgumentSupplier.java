/*
 * Lazily supplies one value to whoever invokes it, picked by param from the single target object
 * given at construction. Depending on the case, the value is a Koin lookup, a Koin-resolved view
 * model, the target itself, the target's activity through requireActivity, or a fragment's
 * argument bundle. Nothing is cached, so every invoke looks the value up again. Each case casts
 * target to its own type, so a target that does not match param fails with ClassCastException when
 * invoked, not at construction. requireActivity throws IllegalStateException if the fragment is
 * not attached at that moment.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import io.noties.markwon.Markwon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

import org.qosp.notes.ui.about.AboutFragment;
import org.qosp.notes.ui.archive.ArchiveFragment;
import org.qosp.notes.ui.deleted.DeletedFragment;
import org.qosp.notes.ui.launcher.LauncherActivity;
import org.qosp.notes.ui.main.MainFragment;
import org.qosp.notes.ui.notebooks.ManageNotebooksFragment;
import org.qosp.notes.ui.notebooks.NotebookFragment;
import org.qosp.notes.ui.reminders.ReminderReceiver;
import org.qosp.notes.ui.settings.SettingsFragment;
import org.qosp.notes.ui.tags.TagDialog;

public final class ArgumentSupplier implements Function0 {
    public final int param;
    public final Object target;

    public ArgumentSupplier(int param, Object target) {
        this.param = param;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = null;
        // bundle is only used by case 14; each other case returns directly from its branch.
        switch (this.param) {
            case 0:
                // Cases 0 and 1 resolve Markwon from the fragment's own Koin scope, with no
                // qualifier and no parameters. Cases 15 and 17 instead use the Koin root scope,
                // since their targets are not fragments.
                return AndroidKoinScopeExtKt.getKoinScope((AboutFragment) this.target).get(Reflection.getOrCreateKotlinClass(Markwon.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope((NoteListFragment) this.target).get(Reflection.getOrCreateKotlinClass(Markwon.class), null, null);
            case 2:
                return (ArchiveFragment) this.target;
            case 3:
                return ((Fragment) this.target).requireActivity();
            case 4:
                return (DeletedFragment) this.target;
            case 5:
                return (Fragment) this.target;
            case 6:
                return ((Fragment) this.target).requireActivity();
            case 7:
                return ((Options) this.target).requireActivity();
            case 8:
                return ((TagDialog) this.target).requireActivity();
            case 9: {
                ComponentActivity owner = (LauncherActivity) this.target;
                ViewModelStore store = owner.getViewModelStore();
                CreationExtras factory = owner.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
                // The view model is resolved against the activity's own ViewModelStore and default
                // creation extras, so repeated invokes return the instance already kept in that
                // store instead of building a new one.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LauncherViewModel.class), store, null, factory, null, scope, null);
            }
            case 10:
                return (MainFragment) this.target;
            case 11:
                return (ManageNotebooksFragment) this.target;
            case 12:
                return ((NewNoteFragment) this.target).requireActivity();
            case 13:
                return ((LinkEditFragment) this.target).requireActivity();
            case 14: {
                Fragment fragment = (NotebookFragment) this.target;
                Bundle arguments = fragment.getArguments();
                // With no arguments it fails with IllegalStateException.
                if (arguments != null) {
                    bundle = arguments;
                } else {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return bundle;
            }
            case 15:
                return ((NotesWidgetFactory) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NoteUpdater.class), null, null);
            case 16:
                // FileRepository comes from the fragment's Koin scope, so whatever that scope
                // provides depends on which fragment is the target.
                return AndroidKoinScopeExtKt.getKoinScope((Fragment) this.target).get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null);
            case 17:
                return ((ReminderReceiver) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ReminderManager.class), null, null);
            case 18:
                return (SettingsFragment) this.target;
            default:
                // Every param not listed above, negative values included, returns the target
                // fragment's activity.
                return ((Fragment) this.target).requireActivity();
        }
    }
}
