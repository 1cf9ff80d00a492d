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
        boolean flag = false;
        Method method2 = null;
        Method method3 = null;
        Method method4 = null;
        try {
            method2 = AbsListView.class.getDeclaredMethod("positionSelector", new Class[] {
                int.class, View.class, boolean.class, float.class, float.class
            });
            method2.setAccessible(true);
            method3 = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[] {
                int.class
            });
            method3.setAccessible(true);
            method4 = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[] {
                int.class
            });
            method4.setAccessible(true);
            flag = true;
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            nosuchmethodexception.printStackTrace();
        }
        positionSelectorMethod = method2;
        setSelectedPositionIntMethod = method3;
        setNextSelectedPositionIntMethod = method4;
        available = flag;
    }
}
