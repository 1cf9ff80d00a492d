package unnamed;

import android.text.Editable;
import io.noties.markwon.Markwon;
import io.noties.markwon.editor.PersistedSpans;

/**
 * Markwon's editor EditHandler: configures the persisted spans, is given the Markwon instance,
 * and handles each markdown span found in the edited text.
 */
public interface EditHandler {
   void configurePersistedSpans(PersistedSpans.Builder builder);

   void init(Markwon markwon);

   void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, Object span, int spanStart, int spanTextLength);
}
