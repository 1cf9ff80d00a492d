/*
 * Adapts platform window-insets animation callbacks to an AndroidX compat callback. Each platform
 * animation maps to one compat wrapper, kept from its first callback until onEnd, so the host sees
 * the same wrapper in prepare, start, progress and end. onProgress refills one reused buffer and
 * passes the host an unmodifiable view of it.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final WindowInsetsAnimationCompat.Callback host;
    public final HashMap animationStates;
    public List currentAnimations;
    public ArrayList animationBuffer;

    public InsetsAnimationCallback(WindowInsetsAnimationCompat.Callback host) {
        // The platform callback uses the host's dispatch mode.
        super(host.getDispatchMode());
        this.animationStates = new HashMap();
        this.host = host;
    }

    public final WindowInsetsAnimationCompat getOrCreateAnimation(WindowInsetsAnimation animation) {
        HashMap states = this.animationStates;
        WindowInsetsAnimationCompat state = (WindowInsetsAnimationCompat)states.get(animation);
        if(state == null) {
            // A placeholder with zero values; on API 30 and above, its mImpl field is replaced by
            // reflection with an Impl30 that wraps the platform animation.
            state = new WindowInsetsAnimationCompat(0, null, 0L);
            if(Build.VERSION.SDK_INT >= 30) {
                LibraryAccess.setField(state, WindowInsetsAnimationCompat.class, "mImpl", LibraryAccess.create("androidx.core.view.WindowInsetsAnimationCompat$Impl30", new Class[]{WindowInsetsAnimation.class}, animation));
            }
            states.put(animation, state);
        }
        return state;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        this.host.onEnd(this.getOrCreateAnimation(animation));
        // The entry is removed after the host's onEnd, so the host still gets the stored wrapper
        // and the map does not keep ended animations.
        this.animationStates.remove(animation);
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        // The first call creates and stores the wrapper, so the second returns that same object.
        this.getOrCreateAnimation(animation);
        this.host.onPrepare(this.getOrCreateAnimation(animation));
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List list) {
        ArrayList buffer = this.animationBuffer;
        if(buffer == null) {
            // The first call creates the buffer and its unmodifiable view once; later calls clear
            // and refill it. The list the host receives is therefore the same object each time,
            // and its contents change on the next call.
            this.currentAnimations = Collections.unmodifiableList((this.animationBuffer = new ArrayList(list.size())));
        }
        else {
            buffer.clear();
        }
        // The loop walks from last to first, so the buffer holds the animations in reverse order:
        // [a, b, c] becomes [c, b, a].
        for(int index = list.size() - 1; index >= 0; --index) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation)list.get(index);
            WindowInsetsAnimationCompat state = this.getOrCreateAnimation(animation);
            // The compat wrapper keeps its own fraction, so it is copied from the platform
            // animation on every frame.
            state.setFraction(animation.getFraction());
            this.animationBuffer.add(state);
        }
        WindowInsetsCompat wrapped = WindowInsetsCompat.toWindowInsetsCompat(insets, null);
        return this.host.onProgress(wrapped, this.currentAnimations).toWindowInsets();
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        this.getOrCreateAnimation(animation);
        WindowInsetsAnimationCompat.BoundsCompat requested = WindowInsetsAnimationCompat.BoundsCompat.toBoundsCompat(bounds);
        WindowInsetsAnimationCompat.BoundsCompat adjusted = this.host.onStart(this.getOrCreateAnimation(animation), requested);
        // Throws if the host returns null bounds.
        adjusted.getClass();
        return adjusted.toBounds();
    }
}
