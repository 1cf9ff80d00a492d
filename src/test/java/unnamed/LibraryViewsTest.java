package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import androidx.collection.MutableScatterSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavGraphNavigator;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AndroidX view and Material copies of the lib-views batch, run against the real libraries.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void progressAlphaAnimationFadesTheRefreshSpinner() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeRefreshLayout layout = new SwipeRefreshLayout(context);
        new ProgressAlphaAnimation(layout, 0, 255).applyTransformation(0.5f, new Transformation());
        CircularProgressDrawable progress = (CircularProgressDrawable) LibraryAccess.field(layout, SwipeRefreshLayout.class, "mProgress");
        assertEquals(127, progress.getAlpha());
    }

    @Test
    public void hierarchyChangeForwarderPassesRemovalsToTheLayoutsListener() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        List<View> removed = new ArrayList<>();
        coordinator.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                removed.add(child);
            }
        });
        View child = new View(context);
        new HierarchyChangeForwarder(coordinator).onChildViewRemoved(coordinator, child);
        assertEquals(List.of(child), removed);
    }

    @Test
    public void mainNavigatorFallsBackToThePermissiveNavigator() {
        MainNavigator navigator = new MainNavigator();
        assertTrue(navigator.getNavigator("navigation") instanceof NavGraphNavigator);
        assertSame(navigator.fallback, navigator.getNavigator("fragment"));
        assertEquals("permissive", navigator.fallback.createDestination().getNavigatorName());
    }

    @Test
    public void navigationArgumentHelpers() {
        Bundle bundle = new Bundle();
        bundle.putString("noteId", "1");
        BundleKeyAbsentPredicate absent = new BundleKeyAbsentPredicate(0, bundle);
        assertEquals(false, absent.invoke("noteId"));
        assertEquals(true, absent.invoke("notebookId"));
        assertEquals(new ParcelableArrayType(Bundle.class), new ParcelableArrayType(Bundle.class));
        assertEquals("[Landroid.os.Bundle;", new ParcelableArrayType(Bundle.class).getName());
    }

    @Test
    public void indexHolderWalksEveryElementOfAScatterSet() {
        MutableScatterSet<Object> set = new MutableScatterSet<>(4);
        set.add("a");
        set.add("b");
        set.add("c");
        IndexHolder iterator = new IndexHolder(new TableHolder(set));
        HashSet<Object> seen = new HashSet<>();
        while (iterator.hasNext()) {
            seen.add(iterator.next());
            assertTrue(iterator.index >= 0);
        }
        assertEquals(new HashSet<>(List.of("a", "b", "c")), seen);
        assertFalse(new IndexHolder(new TableHolder(new MutableScatterSet<>(0))).hasNext());
    }
}
