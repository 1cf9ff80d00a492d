package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class RenderLambda extends LambdaBase implements Function2 {
   public final String key;
   public final Modifier block;
   public final TextStyle composableLambda;
   public final int tracked;
   public final boolean isStatic;
   public final int parameters;
   public final int offset;
   public final int changed;
   public final int flag;

   public RenderLambda(String key, Modifier block, TextStyle composableLambda, int tracked, boolean isStatic, int parameter, int offset, int changed, int flag) {
      super(2);
      this.flag = flag;
      this.key = key;
      this.block = block;
      this.composableLambda = composableLambda;
      this.tracked = tracked;
      this.isStatic = isStatic;
      this.parameters = parameter;
      this.offset = offset;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.flag) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Number)changedArg).intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         BasicTexts.render(this.key, this.block, this.composableLambda, this.tracked, this.isStatic, this.parameters, this.offset, composer, updatedChanged);
         return UnitValue.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         ((Number)changedArg).intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         BasicTexts.render(this.key, this.block, this.composableLambda, this.tracked, this.isStatic, this.parameters, this.offset, composer, updatedChanged);
         return UnitValue.INSTANCE;
      }
      }
   }
}
