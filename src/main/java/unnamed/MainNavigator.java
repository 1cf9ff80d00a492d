package unnamed;

public final class MainNavigator extends NavigatorHost {

    public final FallbackNavigator fallback = new FallbackNavigator();

    public MainNavigator() {
        addFactory(new NavigatorFactory(this));
    }

    @Override
    public final NavigatorDestination getDestination(String tag) {
        tag.getClass();

        try {
            return super.getDestination(tag);
        } catch (IllegalStateException e) {
            FallbackNavigator fallbackNavigator = this.fallback;
            fallbackNavigator.getClass();
            return fallbackNavigator;
        }

    }

}
