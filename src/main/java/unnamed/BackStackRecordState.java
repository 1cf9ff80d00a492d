/*
 * Rebuilds one back stack entry from a Parcel in the constructor and writes it back in
 * writeToParcel. A Parcel carries no field names, so both methods must list the same fields in the
 * same order, with matching write and read calls. CREATOR is the entry point Android uses to
 * rebuild each entry, and BackStackState uses it to rebuild its typed list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * AndroidX Fragment's BackStackRecordState: one saved fragment transaction of a back stack, as
 * BackStackState keeps them. It is written and read field by field in a fixed order.
 */
public final class BackStackRecordState implements Parcelable {
    public final int[] ops;
    public final ArrayList fragmentWhos;
    public final int[] oldMaxLifecycleStates;
    public final int[] currentMaxLifecycleStates;
    public final int transition;
    public final String name;
    public final int index;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitleText;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitleText;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final boolean reorderingAllowed;

    /**
     * Each value is read with the counterpart of the call writeToParcel makes at the same
     * position. A field added in one method but not the other, or at a different place, makes
     * every later field read from the wrong bytes.
     */
    public BackStackRecordState(Parcel in) {
        this.ops = in.createIntArray();
        this.fragmentWhos = in.createStringArrayList();
        this.oldMaxLifecycleStates = in.createIntArray();
        this.currentMaxLifecycleStates = in.createIntArray();
        this.transition = in.readInt();
        this.name = in.readString();
        this.index = in.readInt();
        this.breadCrumbTitleRes = in.readInt();
        // Both titles are CharSequences and are written by TextUtils.writeToParcel, so they must
        // be read back through TextUtils' creator rather than readString.
        this.breadCrumbTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.breadCrumbShortTitleRes = in.readInt();
        this.breadCrumbShortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSourceNames = in.createStringArrayList();
        this.sharedElementTargetNames = in.createStringArrayList();
        // writeToParcel stores the flag as 1 or 0, and any non-zero int reads back as true.
        this.reorderingAllowed = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.ops);
        dest.writeStringList(this.fragmentWhos);
        dest.writeIntArray(this.oldMaxLifecycleStates);
        dest.writeIntArray(this.currentMaxLifecycleStates);
        dest.writeInt(this.transition);
        dest.writeString(this.name);
        dest.writeInt(this.index);
        dest.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitleText, dest, 0);
        dest.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitleText, dest, 0);
        dest.writeStringList(this.sharedElementSourceNames);
        dest.writeStringList(this.sharedElementTargetNames);
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }

    public static final Parcelable.Creator<BackStackRecordState> CREATOR = new Parcelable.Creator<BackStackRecordState>() {
        @Override
        public BackStackRecordState createFromParcel(Parcel in) {
            return new BackStackRecordState(in);
        }

        @Override
        public BackStackRecordState[] newArray(int size) {
            return new BackStackRecordState[size];
        }
    };
}
