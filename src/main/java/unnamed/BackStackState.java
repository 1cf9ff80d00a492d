/*
 * Carries two lists through a Parcel: fragment name strings and BackStackRecordState entries built
 * by BackStackRecordState.CREATOR. The Parcel constructor must read them in the order
 * writeToParcel writes them, strings first, then the typed list, so any new field goes into both
 * at the same position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * AndroidX Fragment's BackStackState: the names of the fragments on a back stack and its saved
 * transactions.
 */
public final class BackStackState implements Parcelable {

    public final ArrayList stringItems;
    public final ArrayList typedItems;

    public BackStackState(ArrayList stringItems, ArrayList typedItems) {
        this.stringItems = stringItems;
        this.typedItems = typedItems;
    }

    public BackStackState(Parcel parcel) {
        stringItems = parcel.createStringArrayList();
        typedItems = parcel.createTypedArrayList(BackStackRecordState.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(stringItems);
        parcel.writeTypedList(typedItems);
    }

    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelCreatorFactory(6);

}
