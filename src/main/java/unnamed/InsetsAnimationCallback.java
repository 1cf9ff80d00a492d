package unnamed;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Passes platform inset animation callbacks to host, keeping one state per animation until its
 * end.
 */
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final InsetsAnimationHandler host;
    public final HashMap animationStates;
    public List currentAnimations;
    public ArrayList animationBuffer;

    public InsetsAnimationCallback(InsetsAnimationHandler host) {
        super(host.dispatchMode);
        this.animationStates = new HashMap();
        this.host = host;
    }

    public final InsetsAnimationState getOrCreateAnimation(WindowInsetsAnimation animation) {
        HashMap states = this.animationStates;
        InsetsAnimationState state = (InsetsAnimationState)states.get(animation);
        if(state == null) {
            state = new InsetsAnimationState(0, null, 0L);
            // impl is created only on API 30 and up, the level where WindowInsetsAnimation exists.
            if(Build.VERSION.SDK_INT >= 30) {
                state.impl = new PlatformInsetsAnimation(animation);
            }
            states.put(animation, state);
        }
        return state;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        // The host gets the state before it is dropped; an end for an unseen animation creates one
        // first.
        this.host.onAnimationEnd(this.getOrCreateAnimation(animation));
        this.animationStates.remove(animation);
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        this.getOrCreateAnimation(animation);
        this.host.onAnimationPrepare();
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List list) {
        ArrayList buffer = this.animationBuffer;
        if(buffer == null) {
            // The buffer is made once and reused every frame; currentAnimations is a read-only
            // view of it, so its contents change each frame.
            this.currentAnimations = Collections.unmodifiableList((this.animationBuffer = new ArrayList(list.size())));
        }
        else {
            buffer.clear();
        }
        // Walks backwards, so states are buffered in reverse of the platform list.
        for(int index = list.size() - 1; index >= 0; --index) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation)list.get(index);
            InsetsAnimationState state = this.getOrCreateAnimation(animation);
            float fraction = animation.getFraction();
            state.impl.setFraction(fraction);
            this.animationBuffer.add(state);
        }
        WindowInsetsWrapper wrapped = WindowInsetsWrapper.wrap(insets, null);
        return this.host.onAnimationProgress(wrapped, this.currentAnimations).unwrap();
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        this.getOrCreateAnimation(animation);
        TouchEventHolder requested = new TouchEventHolder(bounds);
        TouchEventHolder adjusted = this.host.onAnimationStart(requested);
        adjusted.getClass();
        BoundsFactory.prepare();
        // The returned bounds come from the host's adjusted lower and upper values.
        return BoundsFactory.create(((InsetsValue)adjusted.lowerBound).toPlatform(), ((InsetsValue)adjusted.upperBound).toPlatform());
    }
}
