/*
 * Callback contract that handles one request and answers through the given responder.
 */
package unnamed;

public interface RequestHandler {
    void handle(RequestContext request, Responder responder);
}
