/*
 * Both kinds run the same code. The lambda holds every argument of the first call and passes them,
 * with the composer the runtime supplies, to BasicTexts.render.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The restart lambda of two BasicText(String) composables, merged and told apart by kind: composes
 * the text again with its arguments when its scope is invalidated.
 */
public final class RenderLambda extends Lambda implements Function2 {
   public final String text;
   public final Modifier modifier;
   public final TextStyle style;
   public final int overflow;
   public final boolean softWrap;
   public final int maxLines;
   public final int minLines;
   public final int changed;
   public final int kind;

   public RenderLambda(String text, Modifier modifier, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines, int changed, int kind) {
      // Arity 2 matches the Function2 invoke(composer, changed) signature.
      super(2);
      this.kind = kind;
      this.text = text;
      this.modifier = modifier;
      this.style = style;
      this.overflow = overflow;
      this.softWrap = softWrap;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Number)changedArg).intValue();
         // Sets the lowest bit of the held changed flags before updateChangedFlags re-encodes
         // them. The restarted call therefore uses flags from the first call, not changedArg,
         // which is read and discarded.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         BasicTexts.render(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, composer, updatedChanged);
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         ((Number)changedArg).intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         BasicTexts.render(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, composer, updatedChanged);
         return Unit.INSTANCE;
      }
      }
   }
}
