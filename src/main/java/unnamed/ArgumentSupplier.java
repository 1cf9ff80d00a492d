package unnamed;

import android.os.Bundle;

import org.qosp.notes.ui.about.AboutFragment;
import org.qosp.notes.ui.archive.ArchiveFragment;
import org.qosp.notes.ui.deleted.DeletedFragment;
import org.qosp.notes.ui.launcher.LauncherActivity;
import org.qosp.notes.ui.main.MainFragment;
import org.qosp.notes.ui.notebooks.ManageNotebooksFragment;
import org.qosp.notes.ui.notebooks.NotebookFragment;
import org.qosp.notes.ui.reminders.ReminderReceiver;
import org.qosp.notes.ui.settings.SettingsFragment;
import org.qosp.notes.ui.sync.SyncSettingsFragment;

/**
 * One supplier class serves many call sites; param picks the branch, and target must be the type
 * that branch casts to, or get throws ClassCastException.
 */
public final class ArgumentSupplier implements Supplier {
    public final int param;
    public final Object target;

    public ArgumentSupplier(int i, Object component) {
        this.param = i;
        this.target = component;
    }

    @Override
    public final Object get() {
        Bundle bundle = null;
        // Params 2, 4, 5, 10, 11 and 18 hand back the target itself; the others resolve something
        // from it.
        switch (this.param) {
            case 0:
                return Extensions.getScope((AboutFragment) this.target).get(ClassReference2.getJavaClass(DragHelper.class), null, null);
            case 1:
                return Extensions.getScope((NoteListFragment) this.target).get(ClassReference2.getJavaClass(DragHelper.class), null, null);
            case 2:
                return (ArchiveFragment) this.target;
            case 3:
                return ((ArgHost) this.target).resolveArgs();
            case 4:
                return (DeletedFragment) this.target;
            case 5:
                return (Request2) this.target;
            case 6:
                return ((Companion) this.target).resolveArgs();
            case 7:
                return ((Options) this.target).resolveArgs();
            case 8:
                return ((Dialog2) this.target).resolveArgs();
            case 9: {
                // The view model is looked up through the activity's own store, factory and scope,
                // so it is bound to that activity's store.
                ActivityViewModelOwner owner = (LauncherActivity) this.target;
                VmStore store = owner.getStore();
                VmFactory factory = owner.getFactory();
                ScopeRegistry scope = Extensions.getScope(owner);
                return Builders.getViewModel(ClassReference2.getJavaClass(LauncherViewModel.class), store, factory, null, scope, null);
            }
            case 10:
                return (MainFragment) this.target;
            case 11:
                return (ManageNotebooksFragment) this.target;
            case 12:
                return ((NewNoteFragment) this.target).resolveArgs();
            case 13:
                return ((LinkEditFragment) this.target).resolveArgs();
            case 14: {
                BaseFragment fragment = (NotebookFragment) this.target;
                Bundle arguments = fragment.arguments;
                // With no arguments the failure helper runs; should it return, null is returned.
                if (arguments != null) {
                    bundle = arguments;
                } else {
                    FragmentHost.fail(fragment, " has null arguments", "Fragment ");
                }
                return bundle;
            }
            case 15:
                return ((CoreModule) ((NotesWidgetFactory) this.target).getKoin().context).scope.get(ClassReference2.getJavaClass(NoteUpdater.class), null, null);
            case 16:
                return Extensions.getScope((ScopedComponent) this.target).get(ClassReference2.getJavaClass(FileRepository.class), null, null);
            case 17:
                return ((CoreModule) ((ReminderReceiver) this.target).getKoin().context).scope.get(ClassReference2.getJavaClass(ReminderScheduler2.class), null, null);
            case 18:
                return (SettingsFragment) this.target;
            // Every param not listed above, negative ones included, lands here.
            default:
                return ((SyncSettingsFragment) this.target).resolveArgs();
        }
    }
}
