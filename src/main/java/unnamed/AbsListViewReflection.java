/*
 * Looks up three hidden list methods once, when the class loads, by reflection on AbsListView and
 * AdapterView, and opens each with setAccessible. It then publishes them as static fields along
 * with a flag. Callers should test available before they invoke any of the Method fields.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflection {
    public static final boolean available;
    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;

    static {
        // Locals gather the results first, so that each static final field is assigned exactly
        // once after the try block.
        boolean hasMethods = false;
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        try {
            // The parameter types must match the declared signature exactly, in order (int, View,
            // boolean, float, float), or a NoSuchMethodException is thrown.
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", new Class[] {
                int.class, View.class, boolean.class, float.class, float.class
            });
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[] {
                int.class
            });
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[] {
                int.class
            });
            setNextSelectedPositionInt.setAccessible(true);
            // Reached only when all three lookups succeed. On a failure, the method not found and
            // the later ones stay null, but earlier ones keep their values, so the fields can be
            // partly set while available is false.
            hasMethods = true;
        }
        catch(NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        available = hasMethods;
    }
}
