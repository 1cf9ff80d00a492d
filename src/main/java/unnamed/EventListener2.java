package unnamed;

import android.text.Editable;
import io.noties.markwon.Markwon;
import io.noties.markwon.editor.PersistedSpans;

public interface EventListener2 {
   void onTransitionStart(PersistedSpans.Builder transition);

   void onTransitionEnd(Markwon transitionState);

   void onEventDispatched(PersistedSpans event, Editable transition, String propertyPath, Object prevValue, int newValue, int currentValue);
}
