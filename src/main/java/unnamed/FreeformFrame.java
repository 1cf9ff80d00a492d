/*
 * Represents an ID3 frame with id "----" that carries domain, description and value strings, and
 * moves it through a Parcel. writeToParcel writes the three strings in the same order the Parcel
 * constructor reads them. equals and hashCode cover all three strings, while toString leaves out
 * value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.id3.Id3Frame;

public final class FreeformFrame extends Id3Frame {
   public static final Parcelable.Creator<FreeformFrame> CREATOR = new ParcelCreatorFactory(26);
   public final String domain;
   public final String description;
   public final String value;

   public FreeformFrame(Parcel in) {
      super("----");
      // The read order must stay domain, description, value, as in writeToParcel; changing one
      // side without the other swaps the fields.
      this.domain = in.readString();
      this.description = in.readString();
      this.value = in.readString();
   }

   public FreeformFrame(String domain, String description, String value) {
      super("----");
      this.domain = domain;
      this.description = description;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (FreeformFrame.class == other.getClass()) {
         FreeformFrame frame = (FreeformFrame)other;
         return Util.areEqual(this.description, frame.description) && Util.areEqual(this.domain, frame.domain) && Util.areEqual(this.value, frame.value);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from 527, which is 17 times 31, then folds in each string's hash by multiplying by
      // 31. A null string adds 0.
      int result = 527 + (this.domain != null ? this.domain.hashCode() : 0);
      result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
      result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
      return result;
   }

   @Override
   public final String toString() {
      return this.id + ": domain=" + this.domain + ", description=" + this.description;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      out.writeString(this.domain);
      out.writeString(this.description);
      out.writeString(this.value);
   }
}
