package unnamed;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListItemProvider;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Compose foundation's lazy list item content (LazyListItemProviderImpl.Item): composes the item of
 * the interval that holds index, at its index within the interval.
 */
public final class PositionedStep extends Lambda implements Function2 {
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
         IntervalList intervals = ((LazyListIntervalContent) LibraryAccess.field(owner, owner.getClass(), "intervalContent")).getIntervals();
         int index = this.index;
         IntervalList.Interval interval = intervals.get(index);
         // Converts to an index within the interval: start 10, index 13 gives local 3.
         int localIndex = index - interval.getStartIndex();
         ((Function4) ((LazyListInterval) interval.getValue()).getItem()).invoke(owner.getItemScope(), localIndex, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
