package unnamed;

/** The activity that hosts the app's screens, and its events for them. */
public interface HostActivity {
    EventDispatcher getEvents();
}
