package unnamed;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListItemProvider;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PositionedStep extends LambdaBase implements Function2 {
   public final LazyListItemProvider owner;
   public final int index;

   public PositionedStep(LazyListItemProvider owner, int index) {
   	super(2);
   	this.owner = owner;
   	this.index = index;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer) composerArg;
      int flags = ((Number) flagsArg).intValue();
      // When the composer declines, the group is skipped instead of rendered.
      if(composer.shouldExecute((flags & 3) != 2, flags & 1)) {
         LazyListItemProvider owner = this.owner;
         IntervalList steps = ((LazyListIntervalContent) LibraryAccess.field(owner, owner.getClass(), "intervalContent")).getIntervals();
         int index = this.index;
         IntervalList.Interval range = steps.get(index);
         // Converts to an index within the range: start 10, index 13 gives local 3.
         int localIndex = index - range.getStartIndex();
         ((Function4) ((LazyListInterval) range.getValue()).getItem()).invoke(owner.getItemScope(), localIndex, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
