package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableSelection implements Parcelable {

    public final ArrayList stringItems;
    public final ArrayList typedItems;

    public ParcelableSelection(ArrayList stringItems, ArrayList typedItems) {
        this.stringItems = stringItems;
        this.typedItems = typedItems;
    }

    /**
     * Must read in the order writeToParcel writes: the string list, then the typed list.
     */
    public ParcelableSelection(Parcel parcel) {
        stringItems = parcel.createStringArrayList();
        typedItems = parcel.createTypedArrayList(TypedItem.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(stringItems);
        parcel.writeTypedList(typedItems);
    }

    /**
     * Android rebuilds instances through this static CREATOR field, so its name and type must stay
     * as they are.
     */
    public static final Parcelable.Creator<ParcelableSelection> CREATOR = new ParcelCreatorFactory(6);

}
