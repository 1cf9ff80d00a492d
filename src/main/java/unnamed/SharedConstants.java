package unnamed;

/**
 * The static that ConstantsHolder2 reads when it is initialised. R8 stripped its owner down to this
 * field; the read only makes the JVM initialise this class first.
 */
public final class SharedConstants {
    public static int value;

    private SharedConstants() {
    }
}
