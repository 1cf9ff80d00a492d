package unnamed;

import androidx.constraintlayout.widget.ConstraintHelper;

import android.content.Context;
import android.util.DisplayMetrics;

public final class MarginWidget extends ConstraintHelper {
	public int type;
	/**
	 * Every margin accessor dereferences barrier directly, so it must be assigned first.
	 */
	public Barrier barrier;

	public MarginWidget(Context context) {
		super(context);
	}

	public boolean getAllowsGoneWidget() {
		return barrier.allowsGoneWidget;
	}

	public int getMargin() {
		return barrier.margin;
	}

	public int getType() {
		return type;
	}

	public void setAllowsGoneWidget(boolean allowsGoneWidget) {
		barrier.allowsGoneWidget = allowsGoneWidget;
	}

	/**
	 * Set margin in DP. Sets the widget margin in display independent pixels
	 * (DP).
	 * <p>
	 * <b>Note:</b> This is a helper for setting margin. You can use
	 * {@link #setMargin(int)} to set the margin directly.
	 *
	 * @param margin the margin in DPs
	 */
	public void setDpMargin(int margin) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Adds 0.5 before truncating so DP rounds to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5, stored as 5.
		int val = (int) ((margin * metrics.density) + 0.5f);
		barrier.margin = val;
	}

	/**
	 * Set margin in pixels.
	 *
	 * @param margin the margin in pixels
	 */
	public void setMargin(int margin) {
		barrier.margin = margin;
	}

	public void setType(int type) {
		this.type = type;
	}

}
