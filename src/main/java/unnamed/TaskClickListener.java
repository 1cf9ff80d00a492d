package unnamed;

/** Told when a checklist row's item changes (its text and whether it is done) or is removed. */
public interface TaskClickListener {
    void onTaskChanged(int position, String content, boolean isDone);

    /** The row's X button was tapped. */
    void onTaskRemoved(int position);
}
