package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One row of an ExpandableInfoFragment action sheet: its text (title, else the string titleRes),
 * an optional start icon, and what a tap runs with the sheet.
 */
public final class SheetAction {
    public final String title;
    public final Integer titleRes;
    public final Integer iconRes;
    public final Function1<Object, ?> action;

    public SheetAction(String title, Integer titleRes, Integer iconRes, Function1<Object, ?> action) {
        this.title = title;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.action = action;
    }

    /** A row titled with the string resource titleRes. */
    public SheetAction(int titleRes, Integer iconRes, Function1<Object, ?> action) {
        this(null, titleRes, iconRes, action);
    }
}
