/*
 * Pairs a task with an int priority and orders instances by priority alone, lowest first.
 * Integer.compare is used, so extreme values cannot overflow.
 */
package unnamed;

public final class PriorityTask implements Comparable {
    public final int priority;
    public final Task task;

    public PriorityTask(int priority, Task task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public final int compareTo(Object o) {
        PriorityTask priorityTask = (PriorityTask) o;
        return Integer.compare(this.priority, priorityTask.priority);
    }
}
