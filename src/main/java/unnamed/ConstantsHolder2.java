package unnamed;

public abstract class ConstantsHolder2 {
    public static final CoroutineContextElement DEFAULT_CONFIG = CoroutineContextElement.DEFAULT;

    static {
        int i = SharedConstants.value;
    }
}
