package unnamed;

/**
 * The static that NoOpProcessor reads when it is made; the read only makes the JVM initialise this
 * class before the processor's own fields.
 */
public final class LogConfig {
    public static int value;

    private LogConfig() {
    }
}
