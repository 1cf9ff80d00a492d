package unnamed;

import androidx.navigation.NavOptions;

public final class ImageLoadOptionsBuilder {
	
   public boolean allowHardware;
   public boolean allowConversion;
   public int maxWidth = -1;
   public int maxHeight = -1;
   public boolean strictSize;
   public int quality = -1;

   public final NavOptions build() {
      // Always passes false and two -1 values that no builder field controls.
      return new NavOptions(this.allowHardware, this.allowConversion, this.maxWidth, false, this.strictSize, this.maxHeight, this.quality, -1, -1);
   }
}
