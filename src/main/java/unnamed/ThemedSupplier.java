package unnamed;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.editor.EditHandler;
import io.noties.markwon.editor.PersistedSpans;

import kotlin.jvm.internal.Intrinsics;

/**
 * The span factories of the editor's Markwon edit handlers: type 0 gives a code span, 1 a code block
 * span and any other value a block quote span, each drawn with the handler's Markwon theme. The
 * host theme is read on every create() call.
 */
public final class ThemedSupplier implements PersistedSpans.SpanFactory {
   public final int type;
   public final EditHandler owner;

   public ThemedSupplier(EditHandler owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final Object create() {
      int type = this.type;
      // owner must be a ThemedHost, otherwise this cast throws.
      ThemedHost host = (ThemedHost)this.owner;
      switch (type) {
         case 0 -> {
            MarkwonTheme theme = host.theme;
            if (theme == null) {
               // throwUninitializedPropertyAccessException raises the error, and throw null marks
               // this path as one that never returns.
               Intrinsics.throwUninitializedPropertyAccessException("theme");
               throw null;
            }
            return new CodeSpan(theme);
         }
         case 1 -> {
            MarkwonTheme theme = host.theme;
            if (theme == null) {
               Intrinsics.throwUninitializedPropertyAccessException("theme");
               throw null;
            }
            return new CodeBlockSpan(theme);
         }
         default -> {
            MarkwonTheme theme = host.theme;
            if (theme == null) {
               Intrinsics.throwUninitializedPropertyAccessException("theme");
               throw null;
            }
            return new BlockQuoteSpan(theme);
         }
      }
   }
}
