package unnamed;

public final class RenderLambda extends LambdaBase implements SuspendFunction2 {
   public final String key;
   public final LambdaOwner block;
   public final State composableLambda;
   public final int tracked;
   public final boolean isStatic;
   public final int parameters;
   public final int offset;
   public final int changed;
   public final int flag;

   public RenderLambda(String key, LambdaOwner block, State composableLambda, int tracked, boolean isStatic, int parameter, int offset, int changed, int flag) {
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
         ComposerHandle composer = (ComposerHandle)composerArg;
         ((Number)changedArg).intValue();
         int updatedChanged = DimensionUtils.updateChangedFlags(this.changed | 1);
         ContextUtils.render(this.key, this.block, this.composableLambda, this.tracked, this.isStatic, this.parameters, this.offset, composer, updatedChanged);
         return UnitValue.INSTANCE;
      }
      default: {
         ComposerHandle composer = (ComposerHandle)composerArg;
         ((Number)changedArg).intValue();
         int updatedChanged = DimensionUtils.updateChangedFlags(this.changed | 1);
         ContextUtils.renderChanged(this.key, this.block, this.composableLambda, this.tracked, this.isStatic, this.parameters, this.offset, composer, updatedChanged);
         return UnitValue.INSTANCE;
      }
      }
   }
}
