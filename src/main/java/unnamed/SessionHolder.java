package unnamed;

/**
 * It holds one ActionHost, fixed at construction and never reassigned.
 */
public final class SessionHolder {
    public final ActionHost session;

    public SessionHolder(ActionHost session) {
        this.session = session;
    }
}
