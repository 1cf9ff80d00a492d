package unnamed;

/**
 * Two independent states, both created with the view model and never reassigned.
 */
public final class PairHolder extends BaseViewModel {
    public final MutableState2 left = new MutableState2();
    public final MutableState2 right = new MutableState2();
}
