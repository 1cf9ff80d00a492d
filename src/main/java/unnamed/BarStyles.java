package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * The default dark-mode check of system bar styles: the resources' configuration is in night mode.
 */
public final class BarStyles {
    public static final Function1<Resources, Boolean> darkModeDetector = resources ->
            (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    private BarStyles() {
    }
}
