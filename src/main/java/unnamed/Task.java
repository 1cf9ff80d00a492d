package unnamed;

/**
 * A unit of work queued by priority through PriorityTask.
 */
public interface Task {
}
