package unnamed;

public interface DefaultProvider {
    default ProvidedResult provideDefault(UseCase error, ComposeContext composer) {
        // Start and end must stay paired; the group is always empty.
        composer.startGroup(1257603829);
        DefaultResult result = DefaultResult.INSTANCE;
        composer.endGroup(false);
        return result;
    }
}
