/*
 * Starts the launcher activity under Robolectric and checks that it forwards to MainActivity. It
 * then builds that activity from the forwarded intent and checks its drawer layout, toolbar title,
 * first navigation destination and visible notes list.
 */
package org.qosp.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.qosp.notes.ui.MainActivity;
import org.qosp.notes.ui.launcher.LauncherActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Stops the global Koin context after each test, so one test's context is not left in place
     * for the next.
     */
    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void launcherLeadsToTheMainScreen() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The intent that the launcher started during setup is taken here, and MainActivity is
        // then built from that same intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.binding.root instanceof DrawerLayout);
        assertEquals(main.getString(R.string.nav_notes), main.getSupportActionBar().getTitle());
        assertEquals(R.id.fragment_main, main.getNavigator().getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recycler_main).getVisibility());
    }
}
