/*
 * Wraps an input connection so content committed by a keyboard goes to a callback first, falling
 * back to the wrapped connection when the callback declines it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final DispatchingCallback callback;

    public ContentCommitConnection(InputConnection target, DispatchingCallback listener) {
        // Passing false makes the wrapper non-mutable, so its target cannot be replaced later.
        super(target, false);
        this.callback = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or for null info, the callback gets null content.
        InputContentInfoCompat content = inputContentInfo == null || Build.VERSION.SDK_INT < 25 ? null : InputContentInfoCompat.wrap(inputContentInfo);
        // The wrapped connection is called only when the callback returns false.
        return this.callback.commitContent(content, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
