/*
 * Continuation frame for owner's emit: on resume it stores the result, sets resumeLabel's sign bit
 * to mark a resumption, and calls emit again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowResumer extends ContinuationBase {
    public final FlowCollector owner;
    public Object result;
    public int resumeLabel;

    public FlowResumer(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
