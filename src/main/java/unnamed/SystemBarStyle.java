package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

import kotlin.jvm.functions.Function1;

/**
 * How a system bar is drawn edge to edge (androidx.activity's SystemBarStyle.auto): the scrim in
 * light and dark mode, and the check that tells which mode the resources are in.
 */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    // An auto style follows the system, so it doesn't fix a night mode of its own.
    public final int nightMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
    public final Function1<Resources, Boolean> detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }

    // From API 29 the system adds its own contrast scrim where the night mode isn't fixed.
    public int getScrimWithEnforcedContrast(boolean isDark) {
        if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            return Color.TRANSPARENT;
        }
        return getScrim(isDark);
    }
}
