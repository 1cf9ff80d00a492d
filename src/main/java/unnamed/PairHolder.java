/*
 * A ViewModel that holds two separate MutableLiveData slots, left and right, both unset at the
 * start.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PairHolder extends ViewModel {
    public final MutableLiveData left = new MutableLiveData();
    public final MutableLiveData right = new MutableLiveData();
}
