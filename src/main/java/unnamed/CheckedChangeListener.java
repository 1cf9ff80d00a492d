/*
 * When the checkbox toggles, passes the holder's current edit text and the new checked state to
 * onTaskChanged.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SwipeViewHolder owner;

    public CheckedChangeListener(SwipeViewHolder swipeViewHolder) {
        this.owner = swipeViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getClass();
        SwipeViewHolder swipeViewHolder = this.owner;
        // String.valueOf turns a null getText result into the text "null" instead of failing.
        swipeViewHolder.onTaskChanged(String.valueOf(swipeViewHolder.binding.editText.getText()), isChecked);
    }
}
