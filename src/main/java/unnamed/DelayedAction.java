package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedAction extends EventLoopImplBase.DelayedTask {
	public final EventLoopImplBase task;
	public final CancellableContinuation owner;

	public DelayedAction(EventLoopImplBase task, long delay, CancellableContinuation owner) {
		super(delay);
		this.task = task;
		this.owner = owner;
	}

	/**
	 * When the delay elapses, the owner continuation resumes on this task loop.
	 */
	@Override
	public final void run() {
		owner.resumeUndispatched(task, Unit.INSTANCE);
	}

	@Override
	public final String toString() {
		return super.toString() + owner;
	}
}
