package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The "FRAGMENT_MESSAGE" result of another screen (kind 0: NoteListFragment): shows its "MESSAGE"
 * on the list.
 */
public final class MessageResultHandler implements Function2<String, Bundle, Unit> {
    public final int kind;
    public final NoteListFragment fragment;

    public MessageResultHandler(int kind, NoteListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String requestKey, Bundle result) {
        String message = result.getString("MESSAGE");
        if (message != null) {
            fragment.showMessage(message);
        }
        return Unit.INSTANCE;
    }
}
