package unnamed;

/**
 * A state holding one flag, which ResetFlagAction clears.
 */
public class FlagState {
    public boolean flag;
}
