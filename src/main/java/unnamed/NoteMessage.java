package unnamed;

/** The outcome of an action on notes that a list reports with a toast. */
public enum NoteMessage {
    success,
    failure
}
