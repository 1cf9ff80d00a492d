/*
 * Holds a single static atomic counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger counter;

    static {
        counter = new AtomicInteger(0);
    }
}
