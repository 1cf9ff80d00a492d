package unnamed;

/**
 * The request a RequestHandler is given.
 */
public interface RequestContext {
}
