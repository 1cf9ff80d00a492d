package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Locale;

/**
 * A time period from {@code startTimeMs} to {@code endTimeMs} with a speed divisor.
 */
public final class Segment implements Parcelable {
  /** The start time of the segment, in milliseconds. */
  
  public final long startTimeMs;
  /** The end time of the segment, in milliseconds. */
  
  public final long endTimeMs;
  /** The speed divisor of the segment. */
  public final int speedDivisor;

  /**
   * Creates a new instance for a time period from {@code startTimeMs} to {@code endTimeMs}
   * in milliseconds.
   *
   * @param speedDivisor The speed divisor of the segment
   * @param startTimeMs The start time of the specified time range in milliseconds. Must be
   *     less than {@code endTimeMs}
   * @param endTimeMs The end time of the specified time range in milliseconds.
   */
  public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
    // Start must be strictly before end, so equal times are rejected.
    Preconditions.checkArgument(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Segment other = (Segment) o;
    return startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && speedDivisor == other.speedDivisor;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares.
    return Arrays.hashCode(new Object[]{startTimeMs, endTimeMs, speedDivisor});
  }

  @Override
  public String toString() {
    // Locale.US keeps the digits ASCII whatever the default locale.
    return String.format(
        Locale.US,
        "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d",
        startTimeMs,
        endTimeMs,
        speedDivisor);
  }

  // Parcelable implementation.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The creator reads fields in this order: start, end, then divisor.
    dest.writeLong(startTimeMs);
    dest.writeLong(endTimeMs);
    dest.writeInt(speedDivisor);
  }

  /**
   * Parcel finds the creator only through a public static field named CREATOR.
   */
  public static final Parcelable.Creator<Segment> CREATOR = new ParcelCreatorFactory(22);
}
