package unnamed;

public final class PositionedStep extends LambdaBase implements BinaryFunction {
   public final LazyItemProvider owner;
   public final int index;

   public PositionedStep(LazyItemProvider owner, int index) {
   	super(2);
   	this.owner = owner;
   	this.index = index;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      UiComposer composer = (UiComposer) composerArg;
      int flags = ((Number) flagsArg).intValue();
      // When the composer declines, the group is skipped instead of rendered.
      if(composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
         LazyItemProvider owner = this.owner;
         PipelineSteps steps = owner.content.steps;
         int index = this.index;
         IndexRange range = steps.getRange(index);
         // Converts to an index within the range: start 10, index 13 gives local 3.
         int localIndex = index - range.startIndex;
         ((ItemContent) range.source.item).render(owner.scope, localIndex, composer, 0);
      } else {
         composer.skipGroup();
      }

      return UnitValue.INSTANCE;
   }
}
