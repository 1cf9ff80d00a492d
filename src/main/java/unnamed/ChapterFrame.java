/*
 * An ID3 chapter frame ("CHAP") that holds a chapter id, start and end times in milliseconds,
 * start and end byte offsets, and nested ID3 frames. It can travel through an Android Parcel, and
 * value equality compares every field. Instances are either built directly or rebuilt from a
 * Parcel through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {
    public static final Parcelable.Creator<ChapterFrame> CREATOR = new ParcelCreatorFactory(11);
    public final String chapterId;
    public final long endOffset;
    public final int endTimeMs;
    public final long startOffset;
    public final int startTimeMs;
    public final Id3Frame[] subFrames;

    public ChapterFrame(Parcel in) {
        super("CHAP");
        this.chapterId = in.readString();
        // The fields are read in exactly the order writeToParcel writes them: id, two ints, two
        // longs, the frame count, then the frames. Reordering either side misaligns every field
        // that follows.
        this.startTimeMs = in.readInt();
        this.endTimeMs = in.readInt();
        this.startOffset = in.readLong();
        this.endOffset = in.readLong();
        int valueCount = in.readInt();
        this.subFrames = new Id3Frame[valueCount];
        for (int index = 0; index < valueCount; index++) {
            // Each sub-frame is rebuilt with Id3Frame's class loader, which lets readParcelable
            // find the concrete frame subclass.
            this.subFrames[index] = (Id3Frame) in.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterFrame.class != obj.getClass()) {
            return false;
        }
        ChapterFrame other = (ChapterFrame) obj;
        return this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.startOffset == other.startOffset && this.endOffset == other.endOffset && Util.areEqual(this.chapterId, other.chapterId) && Arrays.equals(this.subFrames, other.subFrames);
    }

    @Override
    public final int hashCode() {
        // subFrames is left out and both offsets are cut to int, but equal objects still get equal
        // hashes. Example: start 0, end 1000, both offsets 0, null id gives
        // ((527·31+1000)·31·31)·31 = 516486567.
        int result = (((((this.startTimeMs + 527) * 31) + this.endTimeMs) * 31 + ((int) this.startOffset)) * 31 + ((int) this.endOffset)) * 31;
        String id = this.chapterId;
        return result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapterId);
        dest.writeInt(this.startTimeMs);
        dest.writeInt(this.endTimeMs);
        dest.writeLong(this.startOffset);
        dest.writeLong(this.endOffset);
        dest.writeInt(this.subFrames.length);
        for (Id3Frame frame : this.subFrames) {
            dest.writeParcelable(frame, 0);
        }
    }

    public ChapterFrame(String chapterId, int startTimeMs, int endTimeMs, long startOffset, long endOffset, Id3Frame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // The caller's array is stored as given, so changing it later changes this frame.
        this.subFrames = subFrames;
    }
}
