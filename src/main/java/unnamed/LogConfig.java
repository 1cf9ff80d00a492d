package unnamed;

/**
 * The static that NoOpProcessor reads when it is made. R8 stripped its owner down to this field; the
 * read only makes the JVM initialise this class before the processor's own fields.
 */
public final class LogConfig {
    public static int value;

    private LogConfig() {
    }
}
