package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import org.qosp.notes.data.model.Note;

/**
 * Base for note list screens. Subclasses supply the views, and the optional getters return null or
 * 0 when a screen lacks that view.
 */
public abstract class NoteListFragment extends BaseFragment {
    public Menu optionsMenu;
    public RequestedCallbacks loadJob;
    public NoteListAdapter recyclerAdapter;
    public boolean observing;
    public final boolean selectionEnabled;
    public NoteListState viewState;
    public final LazyHolder viewModel;
    public final DestinationListener selectionListener;

    public abstract int getLayoutResId();
    public abstract LinearLayout getListLayout();
    public abstract NoteListViewModel getListViewModel();
    public abstract RecyclerView getRecyclerView();
    public abstract SwipeRefreshLayout getSwipeRefresh();
    public abstract void onItemAction(long id, int action, ItemBinding iteratorResult);
    public abstract void onItemClick(int position, ItemBinding iteratorResult);

    public NoteListFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.selectionEnabled = true;
        this.viewState = new NoteListState();
        // The view model is created on first access, with synchronized initialisation.
        this.viewModel = InsertionAdapter.lazy(LazyThreadMode.SYNCHRONIZED, new FragmentLambda(1, this));
        this.selectionListener = new DestinationListener(this);
    }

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

    public int getToolbarTitleId() {
        return 0X0;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void onLayoutReady() {

    }

    public void onListReady() {

    }

    /**
     * Notes are submitted before the layout manager is set. onLayoutReady and then onListReady run
     * after it.
     */
    public void setupLayout(NoteListState viewState) {
        viewState.getClass();
        this.viewState = viewState;
        this.submitNotes(viewState.notes);

        RecyclerView recyclerView = getRecyclerView();
        int ordinal = viewState.layoutMode.ordinal();
        LayoutManagerBase layoutManager;
        // Ordinal 0 uses a staggered grid and 1 a vertical linear list. Any other ordinal fails
        // and no layout manager is set.
        if (ordinal != 0) {
            if (ordinal != 1) {
                BranchErrors.fail();
                return;
            }
            requireContext();
            layoutManager = new LinearLayoutManager(1);
        } else {
            layoutManager = new StaggeredGridLayoutManager();
        }

        recyclerView.setLayoutManager(layoutManager);
        this.onLayoutReady();
        this.onListReady();
    }

    public final void setScrollPosition(Integer num) {
        // Registers the selection listener once per view. onDestroyView clears the flag so the
        // next view registers again.
        if (!(observing)) {
            RangeUtils.findRoot(this).addListener(selectionListener);
            observing = true;
        }

        // A null position skips scrolling but still installs the animations.
        if(num != null) {
            getRecyclerView().i0(num);
        }

        // The add and remove animations each run for 300 ms.
        AxisTransition animator = new AxisTransition(0x0, false);
        animator.duration = 300L;
        getItemAnimator().addAnimation = animator;

        TransitionBase animator2 = new AxisTransition(0x0, true);
        animator2.duration = 300L;
        getItemAnimator().removeAnimation = animator2;
     }

    public void submitNotes(List list4) {
        list4.getClass();
        getRecyclerAdapter().submitList(list4);
    }

    public void onSelectionChanged(List list5) {
        int count = list5.size();
        // A selection hides the empty container and shows the toolbar titled with the count; an
        // empty selection does the reverse. 8 is View.GONE and 0 is View.VISIBLE.
        if (count > 0) {
            getEmptyContainer().setVisibility(8);
            View toolbarView = getToolbar();
            if (toolbarView != null) {
                toolbarView.setVisibility(0);
            }

            Toolbar toolbar1 = getToolbar();
            if (toolbar1 != null) {
                toolbar1.setTitle(getResources().getQuantityString(2131886085, count, Integer.valueOf(count)));
            }
            return;
        }

        View toolbarView = getToolbar();
        if (toolbarView != null) {
            toolbarView.setVisibility(8);
        }

        getEmptyContainer().setVisibility(0);
     }

    /**
     * Throws if read before onViewCreated assigns the adapter.
     */
    public final NoteListAdapter getRecyclerAdapter() {
        NoteListAdapter recyclerAdapter = this.recyclerAdapter;
        if (recyclerAdapter == null) {
            DimensionUtils.throwUninitializedPropertyAccess("recyclerAdapter");
            throw null;
        }
        return recyclerAdapter;
     }

    public final void showUndoSnackbar(int position, boolean shouldDelete) {
        Note note = (Note) getRecyclerAdapter().getItem(position);
        // Undo is offered only for notes that are neither deleted nor archived.
        boolean allowUndo = !note.isDeleted() && !note.isArchived();
        UndoCallback callback = new UndoCallback(note, allowUndo, shouldDelete, this);
        DialogExtensions.show(ConfirmDialog.Companion, note.getTitle(), getContext(), callback);
     }

    public final void showMessageForState(NoteMessage noteState) {
        // Only success and failure show a short toast; other states show nothing.
        Number messageResId;
        if (DimensionUtils.areEqual(noteState, NoteMessage.success)) {
            messageResId = 2131951971;
        } else if (DimensionUtils.areEqual(noteState, NoteMessage.failure)) {
            messageResId = 2131951965;
        } else {
            messageResId = null;
        }

        if (messageResId != null) {
            int resId = messageResId.intValue();
            Toast.makeText(this.requireContext(), this.getString(resId), 0).show();
        }
     }

    public final void updateMenuCheck() {
        // Does nothing when detached, before the menu exists, or when the item is absent.
        if (isAttached()) {
            Menu optionsMenu = this.optionsMenu;
            if (optionsMenu != null) {
                MenuItem optionsMenuItem = optionsMenu.findItem(2131361927);
                if (optionsMenuItem != null) {
                    optionsMenuItem.setChecked(getSettings().filter);
                }
            }
        }
     }

    /**
     * Flips the stored filter setting, then mirrors it to the adapter and the menu check.
     */
    public final void toggleFilter() {
        boolean filter = !this.getSettings().filter;
        this.getSettings().filter = filter;
        this.getRecyclerAdapter().setSelectionEnabled(filter);
        this.updateMenuCheck();
    }

    @Override
    public void onViewCreated(View view1, Bundle bundle2) {
        view1.getClass();

        this.initViews();
        Toolbar toolbar = this.getToolbar();

        if (toolbar != null) {
            toolbar.m(this.getToolbarTitleId());
            toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
            toolbar.setOnMenuItemClickListener(new NotesMenuListener(this));
        }

        HostActivity hostActivity = this.getHostActivity();
        if (hostActivity != null) {
            EventDispatcher events = hostActivity.getEvents();
            if (events != null) {
                ListCallback backCallback = new ListCallback(this, 0);
                NodeUtils.observe(events, this.getViewLifecycleOwner(), backCallback);
            }
        }

        FragmentResults.setFragmentResultListener(this, "FRAGMENT_MESSAGE", new MessageResultHandler(0, this));
        ActionConsumer action;
        action = new ActionConsumer(6, this);
        // The adapter is fully configured before it is stored and set on the list.
        NoteListAdapter note = new NoteListAdapter(action, (NoteActions) this.viewModel.getValue());
        note.mode = 2;
        note.helper.attach();
        note.setSelectionEnabled(this.getSettings().filter);
        note.listener = new ListCallback(this, 1);

        // Selection callbacks are registered only when the subclass allows selection.
        if (this.isSelectionEnabled()) {
            note.observe(this, new MethodReference(1, this, NoteListFragment.class, "onSelectionChanged", "onSelectionChanged(Ljava/util/List;)V", 0x0, 1));
        }

        this.recyclerAdapter = note;
        RecyclerView recyclerView = this.getRecyclerView();
        recyclerView.setAdapter(this.getRecyclerAdapter());

        // Half the dimension is added to every side. With 17 px, each side grows by 8 px because
        // integer division drops the remainder.
        int itemDecorationPadding = recyclerView.getResources().getDimensionPixelSize(2131166018) / 2;
        int paddingLeft = this.getRecyclerView().getPaddingLeft();

        recyclerView.setPadding(
            paddingLeft + itemDecorationPadding,
            this.getRecyclerView().getPaddingTop() + itemDecorationPadding,
            this.getRecyclerView().getPaddingRight() + itemDecorationPadding,
            this.getRecyclerView().getPaddingBottom() + itemDecorationPadding
        );
        // With clipping off, items can draw into the padding while scrolling.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.i(new SpacingDecoration(itemDecorationPadding));

        AppBarLayout appBarLayout = this.getAppBarLayout();

        if (appBarLayout != null) {
            RecyclerView recyclerView2 = this.getRecyclerView();
            float elevation = this.requireContext().getResources().getDimension(2131165265);
            ViewUtils.bindAppBarElevation(elevation, recyclerView2, appBarLayout);
        }

        StateStream notesState = this.getListViewModel().notesState;
        LifecycleHost lifecycleOwner = this.getViewLifecycleOwner();

        BuildersKt.launch(NodeUtils.getLifecycleScope(lifecycleOwner), null, null, new CoroutineBlock(lifecycleOwner, notesState, null, this, 0), 3);

        this.getSwipeRefresh().setOnRefreshListener(new NotesMenuListener(this));

        BuildersKt.launch(NodeUtils.getLifecycleScope(this.getViewLifecycleOwner()), null, null, new SwitchingSuspendLambda(0, null, this), 3);
        this.getItemAnimator().changeEnabled = true;

        // Re-post the pending task on the host's main handler after a 1.5 s delay
        Handler handler = this.handler;
        DelayedTask action2 = this.pendingRunnable;

        // Removing the task from both the old and the current handler leaves one pending post,
        // even when the view is recreated.
        if (handler != null) {
            handler.removeCallbacks(action2);
        }

        FragmentHost appScope = this.activity;
        Handler mainHandler;
        if (appScope != null) {
            mainHandler = appScope.hostContext.mainHandler;
            this.handler = mainHandler;
        } else {
            mainHandler = new Handler(Looper.getMainLooper());
            this.handler = mainHandler;
        }

        mainHandler.removeCallbacks(action2);
        this.handler.postDelayed(action2, 1500L);
    }

    @Override
    public final void onDestroyView() {
        // Reset so that setScrollPosition registers the listener again for the next view.
        this.observing = false;
        Navigator navigator = RangeUtils.findRoot(this);
        navigator.getClass();
        DestinationListener selectionListener = this.selectionListener;
        selectionListener.getClass();
        NavigatorState navigatorState = navigator.state;
        navigatorState.getClass();
        navigatorState.listeners.remove(selectionListener);
        this.getRecyclerAdapter().selectionObserver = null;
        this.optionsMenu = null;
        Cancellable job = this.loadJob;

        if (job != null) {
            job.cancel(3);
        }

        // The callback is detached after cancelling and the field is cleared, so a later view
        // starts without a job.
        Cancellable pendingJob = this.loadJob;
        if (pendingJob != null) {
            pendingJob.setCallback(null);
        }

        this.loadJob = null;
        this.superCalled = true;
    }
}
