/*
 * A SpannableStringBuilder that starts from the given text and adds nothing of its own.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class SpannableText extends SpannableStringBuilder {
   public SpannableText(CharSequence holder) {
      super(holder);
   }
}
