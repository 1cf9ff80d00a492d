package unnamed;

/** A setting's constant that the settings dialogs show by a string resource. */
public interface HasLabel {
    int getLabelRes();
}
