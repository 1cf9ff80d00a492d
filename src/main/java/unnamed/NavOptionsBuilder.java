/*
 * Collects navigation choices in mutable fields and builds NavOptions from them, with -1 left for
 * an unset destination id or animation.
 */
package unnamed;

import androidx.navigation.NavOptions;

public final class NavOptionsBuilder {
	
   public boolean singleTop;
   public boolean restoreState;
   public int popUpToId = -1;
   public int enterAnim = -1;
   public boolean popUpToSaveState;
   public int exitAnim = -1;

   public final NavOptions build() {
      return new NavOptions(this.singleTop, this.restoreState, this.popUpToId, false, this.popUpToSaveState, this.enterAnim, this.exitAnim, -1, -1);
   }
}
