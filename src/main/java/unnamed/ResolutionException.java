package unnamed;

/**
 * Koin's failure to resolve a definition (the NoDefinitionFoundException family).
 */
public class ResolutionException extends Exception {
    public ResolutionException(String message) {
        super(message);
    }
}
