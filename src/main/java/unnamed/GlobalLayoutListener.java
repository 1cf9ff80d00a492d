package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once a note card's preview text is laid out (kind 5), text beyond its last visible line is cut
 * and ends with an ellipsis (a spanned text does not ellipsize by itself over several lines).
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final TextView textView;

    public GlobalLayoutListener(int kind, TextView textView) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = textView.getLayout();
        int maxLines = textView.getMaxLines();
        if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        int end = layout.getLineEnd(maxLines - 1);
        CharSequence text = textView.getText();
        int cut = Math.max(0, Math.min(end, text.length()) - 1);
        textView.setText(new SpannableStringBuilder(text, 0, cut).append('\u2026'));
    }
}
