/*
 * Links a suspended coroutine's continuation to a delay on a kotlinx.coroutines event loop, so
 * that the loop's scheduler later runs it.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedAction extends EventLoopImplBase.DelayedTask {
	public final EventLoopImplBase eventLoop;
	public final CancellableContinuation cont;

	public DelayedAction(EventLoopImplBase eventLoop, long delay, CancellableContinuation cont) {
		super(delay);
		this.eventLoop = eventLoop;
		this.cont = cont;
	}

	/**
	 * When the delay elapses, the waiting continuation resumes on this event loop.
	 */
	@Override
	public final void run() {
		cont.resumeUndispatched(eventLoop, Unit.INSTANCE);
	}

	@Override
	public final String toString() {
		// Appends the continuation's text to the task's own, so a dump of pending tasks shows what
		// each one will wake.
		return super.toString() + cont;
	}
}
