/*
 * A Holder that also exposes a media3 Player through getPlayer.
 */
package unnamed;

import androidx.media3.common.Player;

public interface PlayerHolder extends Holder {
   Player getPlayer();
}
