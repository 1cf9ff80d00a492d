package unnamed;

import androidx.compose.runtime.State;

/**
 * A state whose value is a fixed boolean.
 */
public final class BooleanValue implements State {
   public final boolean value;

   public BooleanValue(boolean value) {
      this.value = value;
   }

   @Override
   public final Object getValue() {
      // The primitive is autoboxed to a Boolean on every call.
      return this.value;
   }
}
