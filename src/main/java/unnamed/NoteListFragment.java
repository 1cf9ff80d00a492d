/*
 * Base fragment for screens that list notes. onViewCreated builds the NoteListAdapter, the
 * spacing, the swipe handling and the selection toolbar, then collects the list view model's
 * notesState on the view lifecycle. Each state passes through accept into setupLayout, which
 * updates the adapter display, submits the notes, picks a grid or linear layout manager and calls
 * the onLayoutReady and onListReady hooks. Subclasses supply the views and view model through the
 * abstract getters. recyclerAdapter must be assigned in onViewCreated before anything calls
 * getRecyclerAdapter. The destination listener is added at most once per view and removed in
 * onDestroyView.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.Transition;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialSharedAxis;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import org.qosp.notes.R;
import org.qosp.notes.data.model.Note;

public abstract class NoteListFragment extends BaseFragment implements FlowConsumer {
    /**
     * Null until set elsewhere, and cleared in onDestroyView. updateMenuCheck does nothing while
     * it is null.
     */
    public Menu optionsMenu;
    /**
     * The most recent snackbar from showMessage. Each call replaces it, so onDestroyView dismisses
     * only the last one.
     */
    public Snackbar snackbar;
    /**
     * Assigned in onViewCreated and read through getRecyclerAdapter, which throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public NoteListAdapter recyclerAdapter;
    /**
     * Keeps setScrollPosition from registering selectionListener twice on the same view.
     * onDestroyView resets it so the next view registers again.
     */
    public boolean listenerAdded;
    /**
     * The constructor sets it to true. isSelectionEnabled can be overridden instead.
     */
    public final boolean selectionEnabled;
    /**
     * The last state given to setupLayout. It starts as a default NoteListState.
     */
    public NoteListState viewState;
    /**
     * Created on first getValue through ArgumentSupplier with synchronized initialisation.
     * onViewCreated casts its value to Markwon for the adapter.
     */
    public final Lazy viewModel;
    public final DestinationListener selectionListener;

    public abstract int getLayoutResId();
    public abstract LinearLayout getListLayout();
    public abstract NoteListViewModel getListViewModel();
    public abstract RecyclerView getRecyclerView();
    public abstract SwipeRefreshLayout getSwipeRefresh();
    public abstract void onItemAction(long id, int action, NoteItemBinding binding);
    public abstract void onItemClick(int position, NoteItemBinding binding);

    /** Export of selected notes: the user picks a folder, and ExportCallback writes them there. */
    public final ActivityResultLauncher<Uri> documentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new ExportCallback(this));

    /** Each new state of the list's view model (CoroutineBlock case 0 collects notesState). */
    @Override
    public void accept(Object state) {
        // A value that is not a NoteListState throws ClassCastException.
        setupLayout((NoteListState) state);
    }

    /** The lifecycle of the fragment's view, which the list's tasks follow. */
    public Lifecycle lifecycle() {
        return getViewLifecycleOwner().getLifecycle();
    }

    /** The host activity's note actions. */
    public NoteActionsModel getActionsModel() {
        return NoteActionsModel.of(requireActivity());
    }

    /** Shows a short message at the bottom of the list; it goes with the view. */
    public void showMessage(String message) {
        snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public NoteListFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.selectionEnabled = true;
        this.viewState = new NoteListState();
        // Synchronized lazy, so concurrent first reads create only one value.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ArgumentSupplier(1, this));
        this.selectionListener = new DestinationListener(this);
    }

    /**
     * The getters from here to getSelectionMenuId are defaults for subclasses to override. With a
     * null toolbar, menu setup and selection titles are skipped.
     */
    public View getEmptyView() {
        return null;
    }

    public View getSecondaryView() {
        return null;
    }

    public AppBarLayout getAppBarLayout() {
        return null;
    }

    public Toolbar getToolbar() {
        return null;
    }

    public int getSelectionMenuId() {
        return 0X0;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /**
     * Hook called near the end of setupLayout, before onListReady.
     */
    public void onLayoutReady() {

    }

    public void onListReady() {

    }

    public void setupLayout(NoteListState viewState) {
        // Throws NullPointerException on a null state before anything is changed.
        viewState.getClass();
        this.viewState = viewState;
        // Font size and preview mode reach the adapter before the new notes are submitted.
        getRecyclerAdapter().setDisplay(viewState.fontSize, viewState.previewMode);
        this.submitNotes(viewState.notes);

        RecyclerView recyclerView = getRecyclerView();
        // Ordinal 0 gives a two-column vertical staggered grid and ordinal 1 a linear list. Any
        // other ordinal throws NoWhenBranchMatchedException. A new layout manager is set on every
        // state, even when the mode has not changed.
        int ordinal = viewState.layoutMode.ordinal();
        RecyclerView.LayoutManager layoutManager;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            requireContext();
            layoutManager = new LinearLayoutManager(requireContext());
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        recyclerView.setLayoutManager(layoutManager);
        this.onLayoutReady();
        this.onListReady();
    }

    public final void setScrollPosition(Integer position) {
        if (!(listenerAdded)) {
            // Registered on the first call after each view creation.
            NavHostFragment.findNavController(this).addOnDestinationChangedListener(selectionListener);
            listenerAdded = true;
        }

        // A null position leaves the scroll position as it is.
        if(position != null) {
            getRecyclerView().scrollToPosition(position);
        }

        // The exit transition slides backward along X and the reenter transition slides forward,
        // each taking 300 ms.
        MaterialSharedAxis exitTransition = new MaterialSharedAxis(MaterialSharedAxis.X, false);
        exitTransition.setDuration(300L);
        setExitTransition(exitTransition);

        Transition reenterTransition = new MaterialSharedAxis(MaterialSharedAxis.X, true);
        reenterTransition.setDuration(300L);
        setReenterTransition(reenterTransition);
     }

    public void submitNotes(List notes) {
        // Throws NullPointerException on a null list.
        notes.getClass();
        getRecyclerAdapter().submitList(notes);
    }

    public void onSelectionChanged(List selection) {
        int count = selection.size();
        // A selection hides the empty container and shows the toolbar titled with the count; an
        // empty selection does the reverse.
        if (count > 0) {
            getListLayout().setVisibility(View.GONE);
            View toolbarView = getToolbar();
            if (toolbarView != null) {
                toolbarView.setVisibility(View.VISIBLE);
            }

            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                // With three notes selected, the title comes from the selected_notes_count plural
                // for a count of 3.
                toolbar.setTitle(getResources().getQuantityString(R.plurals.selected_notes_count, count, Integer.valueOf(count)));
            }
            return;
        }

        View toolbarView = getToolbar();
        if (toolbarView != null) {
            toolbarView.setVisibility(View.GONE);
        }

        getListLayout().setVisibility(View.VISIBLE);
     }

    public final NoteListAdapter getRecyclerAdapter() {
        NoteListAdapter recyclerAdapter = this.recyclerAdapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        return recyclerAdapter;
     }

    public final void showUndoSnackbar(int position, boolean shouldDelete) {
        // position must be a valid adapter index for the current list.
        Note note = (Note) getRecyclerAdapter().getItem(position);
        // False for a note that is already deleted or archived. UndoCallback receives it together
        // with shouldDelete.
        boolean allowUndo = !note.isDeleted() && !note.isArchived();
        UndoCallback callback = new UndoCallback(note, allowUndo, shouldDelete, this);
        // Shows a confirmation dialog titled with the note's title. UndoCallback handles the
        // user's choice.
        DialogExtensions.show(ConfirmDialog.Companion, note.getTitle(), getContext(), callback);
     }

    public final void showMessageForState(NoteMessage noteState) {
        Number messageResId;
        // Only success and failure map to a string resource. Any other message, null included,
        // shows no toast.
        if (Intrinsics.areEqual(noteState, NoteMessage.success)) {
            messageResId = 2131951971;
        } else if (Intrinsics.areEqual(noteState, NoteMessage.failure)) {
            messageResId = 2131951965;
        } else {
            messageResId = null;
        }

        if (messageResId != null) {
            int resId = messageResId.intValue();
            Toast.makeText(this.requireContext(), this.getString(resId), Toast.LENGTH_SHORT).show();
        }
     }

    public final void updateMenuCheck() {
        // Skipped while the fragment is detached, or when the menu or its filter item is missing.
        if (isAdded()) {
            Menu optionsMenu = this.optionsMenu;
            if (optionsMenu != null) {
                MenuItem optionsMenuItem = optionsMenu.findItem(R.id.action_filter);
                if (optionsMenuItem != null) {
                    optionsMenuItem.setChecked(getSettings().filter);
                }
            }
        }
     }

    public final void toggleFilter() {
        // Flips the filter setting and passes the new value to the adapter's selection switch,
        // then syncs the menu check. For example, false becomes true, selection is enabled and the
        // item is checked.
        boolean filter = !this.getSettings().filter;
        this.getSettings().filter = filter;
        this.getRecyclerAdapter().setSelectionEnabled(filter);
        this.updateMenuCheck();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // Runs before any of the toolbar and list getters below are read.
        this.initViews();
        Toolbar toolbar = this.getToolbar();

        if (toolbar != null) {
            toolbar.inflateMenu(this.getSelectionMenuId());
            toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
            toolbar.setOnMenuItemClickListener(new NotesMenuListener(this));
        }

        HostActivity hostActivity = this.getHostActivity();
        if (hostActivity != null) {
            EventDispatcher events = hostActivity.getEvents();
            if (events != null) {
                ListCallback backCallback = new ListCallback(this, 0);
                // Observed with the view's lifecycle owner, so the callback stops when the view
                // goes.
                events.observe(this.getViewLifecycleOwner(), backCallback);
            }
        }

        // Results posted under the key "FRAGMENT_MESSAGE" are handled by MessageResultHandler.
        FragmentKt.setFragmentResultListener(this, "FRAGMENT_MESSAGE", new MessageResultHandler(0, this));
        ActionConsumer action;
        action = new ActionConsumer(6, this);
        NoteListAdapter adapter = new NoteListAdapter(action, (Markwon) this.viewModel.getValue());
        // The RecyclerView restores saved scroll state only once the adapter has items.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // The adapter starts from the same filter setting that toggleFilter later flips.
        adapter.setSelectionEnabled(this.getSettings().filter);
        adapter.listener = new ListCallback(this, 1);

        if (this.isSelectionEnabled()) {
            // Adapter selection changes call onSelectionChanged, observed with the fragment as
            // owner.
            adapter.observe(this, new MethodReference(1, this, NoteListFragment.class, "onSelectionChanged", "onSelectionChanged(Ljava/util/List;)V", 0x0, 1));
        }

        // Assigned only after the adapter is fully configured. getRecyclerAdapter works from this
        // point on.
        this.recyclerAdapter = adapter;
        RecyclerView recyclerView = this.getRecyclerView();
        recyclerView.setAdapter(this.getRecyclerAdapter());

        // Half the list spacing goes onto each padding side and into SpacingDecoration. For
        // example, a 16 px spacing adds 8 px on each side.
        int itemDecorationPadding = recyclerView.getResources().getDimensionPixelSize(R.dimen.note_list_spacing) / 2;
        int paddingLeft = this.getRecyclerView().getPaddingLeft();

        recyclerView.setPadding(
            paddingLeft + itemDecorationPadding,
            this.getRecyclerView().getPaddingTop() + itemDecorationPadding,
            this.getRecyclerView().getPaddingRight() + itemDecorationPadding,
            this.getRecyclerView().getPaddingBottom() + itemDecorationPadding
        );
        // Without clipping, items scroll into the padding and item drawing is not cut at the
        // bounds.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new SpacingDecoration(itemDecorationPadding));
        // Swipe gestures on items are handled by NoteSwipeCallback.
        new ItemTouchHelper(new NoteSwipeCallback(this)).attachToRecyclerView(recyclerView);

        AppBarLayout appBarLayout = this.getAppBarLayout();

        // Elevation binding applies only when a subclass supplies an app bar.
        if (appBarLayout != null) {
            RecyclerView scrollingView = this.getRecyclerView();
            float elevation = this.requireContext().getResources().getDimension(R.dimen.app_bar_elevation);
            ViewUtils.bindAppBarElevation(elevation, scrollingView, appBarLayout);
        }

        StateFlow notesState = this.getListViewModel().notesState;
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();

        // Launched in the view lifecycle scope, so the collection is cancelled with the view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBlock(lifecycleOwner, notesState, null, this, 0));

        this.getSwipeRefresh().setOnRefreshListener(new NotesMenuListener(this));

        // Second coroutine, also tied to the view lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwitchingSuspendLambda(0, null, this));
        // The enter transition waits for the list, at most 1.5 s.
        this.postponeEnterTransition(1500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onDestroyView() {
        // Reset first, so the next view registers selectionListener again.
        this.listenerAdded = false;
        NavController navigator = NavHostFragment.findNavController(this);
        navigator.getClass();
        DestinationListener selectionListener = this.selectionListener;
        selectionListener.getClass();
        navigator.removeOnDestinationChangedListener(selectionListener);
        // The adapter stops calling into this fragment's destroyed view.
        this.getRecyclerAdapter().selectionObserver = null;
        this.optionsMenu = null;
        Snackbar snackbar = this.snackbar;

        if (snackbar != null) {
            snackbar.dismiss();
        }

        // The callback is detached after dismissing and the field is cleared, so a later view
        // starts without a snackbar.
        Snackbar shownSnackbar = this.snackbar;
        if (shownSnackbar != null) {
            shownSnackbar.setCallback(null);
        }

        this.snackbar = null;
        // Runs last, after every view-bound reference has been released.
        super.onDestroyView();
    }
}
