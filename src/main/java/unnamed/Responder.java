package unnamed;

/**
 * Where a RequestHandler sends its reply.
 */
public interface Responder {
}
