package unnamed;

import kotlin.text.CharsKt;

/**
 * Compose runtime's IntRef (runtime.internal): a mutable int passed by reference.
 */
public final class IntRef {

  public int element = 0;

  @Override
  public final String toString() {
    CharsKt.checkRadix(16);
    // Output looks like "IntRef(element = 5)@" followed by the hash code in hexadecimal.
    return "IntRef(element = " + element + ")@" + Integer.toString(hashCode(), 16);
  }

}
