package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * emoji2's EmojiEditableFactory: one process-wide Editable.Factory whose editables keep emoji
 * spans consistent while text changes (through DynamicLayout's ChangeWatcher class when found).
 */
public final class SpanEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile SpanEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return watcherClass != null ? SpannableBuilder.create(watcherClass, source) : super.newEditable(source);
    }
}
