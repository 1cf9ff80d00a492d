package unnamed;

/**
 * Gives access to the Player of the implementing object.
 */
public interface PlayerHolder extends Holder {
   Player getPlayer();
}
