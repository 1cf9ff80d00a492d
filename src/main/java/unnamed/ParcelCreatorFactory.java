package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The Parcelable.Creator of the media3 metadata classes and of BackStackState (the
 * fragment back stack state), merged into one class: kind says which
 * class it reads back. Each case reads the fields in the order that class's writeToParcel writes
 * them.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 6:
                return new BackStackState(in);
            case 11:
                return new ChapterFrame(in);
            case 17:
                return new SchemeData(in);
            case 21: {
                ArrayList segments = new ArrayList();
                in.readList(segments, Segment.class.getClassLoader());
                return new SlowMotionData(segments);
            }
            case 22: {
                // Written as start, end, divisor; the constructor takes the divisor first.
                long startTimeMs = in.readLong();
                long endTimeMs = in.readLong();
                return new Segment(in.readInt(), startTimeMs, endTimeMs);
            }
            case 26:
                return new FreeformFrame(in);
            default:
                throw new IllegalArgumentException("Unknown creator kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 6:
                return new BackStackState[size];
            case 11:
                return new ChapterFrame[size];
            case 17:
                return new SchemeData[size];
            case 21:
                return new SlowMotionData[size];
            case 22:
                return new Segment[size];
            case 26:
                return new FreeformFrame[size];
            default:
                throw new IllegalArgumentException("Unknown creator kind " + this.kind);
        }
    }
}
