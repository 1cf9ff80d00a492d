package unnamed;

import android.view.View;

/**
 * AndroidX Transition's ViewUtilsApi19.Api29Impl: the view's transition alpha, which on API 29
 * and later is a public View method. Older platforms throw NoSuchMethodError, which the caller
 * answers by using View's own alpha.
 */
public final class ViewAlphaHelper {
    private ViewAlphaHelper() {
    }

    public static float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
