package org.qosp.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.qosp.notes.ui.MainActivity;
import org.qosp.notes.ui.launcher.LauncherActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, doing the host's part: it launches the launcher activity,
 * follows it to the activity it starts and prints what that first screen holds.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        System.out.println("Screen: " + screen.getClass().getName() + ", title: " + screen.getTitle());
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // a closed drawer is not visible, but it is part of the screen
        if (view.getVisibility() != View.VISIBLE && !(view instanceof NavigationView)) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof NavigationView) {
            Menu menu = ((NavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) line.append(i == 0 ? " menu: " : ", ").append(menu.getItem(i).getTitle());
        }
        System.out.println(line);
        if (view instanceof ViewGroup && !(view instanceof NavigationView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
