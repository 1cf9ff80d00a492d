package unnamed;

public final class DelayedAction extends TimedTask {
	public final TaskLoop task;
	public final PendingContinuation owner;

	public DelayedAction(TaskLoop task, long delay, PendingContinuation owner) {
		super(delay);
		this.task = task;
		this.owner = owner;
	}

	/**
	 * When the delay elapses, the owner continuation resumes on this task loop.
	 */
	@Override
	public final void run() {
		owner.resumeOn(task);
	}

	@Override
	public final String toString() {
		return super.toString() + owner;
	}
}
