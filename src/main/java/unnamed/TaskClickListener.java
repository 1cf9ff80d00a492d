package unnamed;

/** Told when a checklist row's item changes: its text and whether it is done. */
public interface TaskClickListener {
    void onTaskChanged(int position, String content, boolean isDone);
}
