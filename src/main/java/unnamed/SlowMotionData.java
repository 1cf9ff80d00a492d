/*
 * A metadata entry holding a list of slow-motion segments, which the constructor checks are in
 * order and do not overlap. Equality, hashing and parcelling all go by that list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;

import java.util.ArrayList;

public final class SlowMotionData implements Metadata.Entry {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new ParcelCreatorFactory(21);
    public final ArrayList segments;

    public SlowMotionData(ArrayList segments) {
        this.segments = segments;
        boolean overlapping = false;
        if (!segments.isEmpty()) {
            // Each segment may start no earlier than the previous one ends. Ends at 100 followed
            // by a start at 100 passes, while a start at 50 fails. Empty and one-segment lists
            // skip the loop.
            long lastEndTimeMs = ((Segment) segments.get(0)).endTimeMs;
            for (int i = 1; i < segments.size(); i++) {
                if (((Segment) segments.get(i)).startTimeMs < lastEndTimeMs) {
                    overlapping = true;
                    break;
                }
                lastEndTimeMs = ((Segment) segments.get(i)).endTimeMs;
            }
        }
        // Any overlap throws IllegalArgumentException, so no instance ever holds overlapping
        // segments.
        Assertions.checkArgument(!overlapping);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Two objects are equal when the other is exactly this class and has an equal segment
        // list.
        return o != null && SlowMotionData.class == o.getClass() && this.segments.equals(((SlowMotionData) o).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.segments);
    }
}
