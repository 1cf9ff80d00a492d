package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Theme attribute lookups. */
public final class ContextThemes {
    private ContextThemes() {
    }

    /** The colour that the theme attribute attr holds, or null when it holds none. */
    public static Integer resolveColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : null;
    }
}
