/*
 * Wraps another KeyListener and forwards each call to it unchanged, except key-down for the delete
 * and forward-delete keys. Those keys first go to KeyEventHelper.handleDeleteKey, with the last
 * flag set only for forward delete. When the helper reports the key as handled, the meta state is
 * adjusted and the wrapped listener never sees that event.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerDelegate implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerDelegate(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        boolean handled;
        // 67 is the delete key, 112 the forward-delete key
        if (keyCode == 67) {
            handled = KeyEventHelper.handleDeleteKey(text, event, false);
        } else if (keyCode != 112) {
            handled = false;
        } else {
            handled = KeyEventHelper.handleDeleteKey(text, event, true);
        }
        if (handled) {
            // The wrapped listener is skipped for this key, so the meta key state that a keypress
            // advances is adjusted here instead.
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            return true;
        }
        // Keys other than the two delete keys, and delete keys the helper declines, fall through
        // to the wrapped listener.
        return this.delegate.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }
}
