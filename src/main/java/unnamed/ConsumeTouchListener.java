/*
 * Touch listener that reports every touch as handled, so the view it is set on never gets the
 * touch through its own onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both branches return true, so kind never changes the result.
        switch(this.kind) {
            case 0: {
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
