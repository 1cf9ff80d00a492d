/*
 * Holds an okio Source so it can serve as a Wrappable.
 */
package unnamed;

import okio.Source;

public final class SourceWrapper implements Wrappable {
    public final Source source;

    public SourceWrapper(Source source) {
        this.source = source;
    }
}
