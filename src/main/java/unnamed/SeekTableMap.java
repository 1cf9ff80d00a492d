/*
 * Converts between byte positions and playback time using a table of contents indexed by percent
 * of duration, interpolating linearly inside each percent segment. getTimeUs and getSeekPoints are
 * inverse mappings over the same table. Without a table, all times read as 0 and every seek goes
 * to the first byte after frameSize.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

public final class SeekTableMap implements Seeker {
    public final long dataEndPosition;
    public final long dataSize;
    public final long dataStartPosition;
    public final long durationUs;
    public final int frameSize;
    public final long[] tableOfContents;

    public SeekTableMap(long dataStartPosition, int frameSize, long durationUs, long dataSize, long[] tableOfContents) {
        this.dataStartPosition = dataStartPosition;
        this.frameSize = frameSize;
        this.durationUs = durationUs;
        this.tableOfContents = tableOfContents;
        this.dataSize = dataSize;
        // A dataSize of -1 leaves the end position at -1 as well.
        this.dataEndPosition = dataSize != -1 ? dataStartPosition + dataSize : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        return this.tableOfContents != null;
    }

    @Override
    public final long getTimeUs(long position) {
        double fraction;
        long offset = position - this.dataStartPosition;
        if (!isSeekable()) {
            return 0L;
        }
        // Offsets up to frameSize map to time 0, matching getSeekPoints, which never returns a
        // position below frameSize.
        if (offset <= this.frameSize) {
            return 0L;
        }
        long[] toc = this.tableOfContents;
        Assertions.checkStateNotNull(toc);
        // The table of contents maps each percent of the duration to a position scaled to 0..256.
        double scaledPosition = (offset * 256.0d) / this.dataSize;
        // binarySearchFloor picks the last entry not above scaledPosition, or 0 when none is.
        // Example: dataSize 25600 and offset 5000 give 50.0; with toc[10]=48 and toc[11]=52, index
        // is 10.
        int index = Util.binarySearchFloor(toc, (long) scaledPosition, true, true);
        long duration = this.durationUs;
        long segmentStartTime = ((index * duration) / 100);
        long segmentStartPosition = toc[index];
        int nextIndex = index + 1;
        long segmentEndTime = ((duration * nextIndex) / 100);
        // Entry 99 has no successor, so its segment ends at the scaled maximum 256.
        long segmentEndPosition = index == 99 ? 256L : toc[nextIndex];
        // Equal neighbouring entries would divide by zero, so the segment start time is used.
        if (segmentStartPosition == segmentEndPosition) {
            fraction = 0.0d;
        } else {
            fraction = (scaledPosition - segmentStartPosition) / (segmentEndPosition - segmentStartPosition);
        }
        // Continuing the example with duration 100,000,000 µs: fraction (50-48)/4 = 0.5 gives
        // 10,500,000 µs.
        return Math.round(fraction * (segmentEndTime - segmentStartTime)) + segmentStartTime;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long position;
        if (!isSeekable()) {
            long startPosition = this.dataStartPosition + this.frameSize;
            SeekPoint seekPoint = new SeekPoint(0L, startPosition);
            return new SeekPoints(seekPoint, seekPoint);
        }
        long clampedTimeUs = Util.constrainValue(timeUs, 0L, this.durationUs);
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        double scaledPosition = 0.0d;
        if (!(percent <= 0.0d)) {
            if (percent >= 100.0d) {
                scaledPosition = 256.0d;
            } else {
                int prevIndex = (int) percent;
                long[] toc = this.tableOfContents;
                Assertions.checkStateNotNull(toc);
                double prevPosition = toc[prevIndex];
                double nextPosition = prevIndex == 99 ? 256.0d : toc[prevIndex + 1];
                // Reverse of getTimeUs: 10,500,000 µs of 100,000,000 is 10.5 percent, so 48 + 4 ×
                // 0.5 = 50, which scales to offset 5000.
                scaledPosition = prevPosition + ((nextPosition - prevPosition) * (percent - prevIndex));
            }
        }
        long size = this.dataSize;
        double offset = (scaledPosition / 256.0d) * size;
        // The position is kept between frameSize and the last byte.
        position = Util.constrainValue(Math.round(offset), this.frameSize, size - 1);
        SeekPoint seekPoint = new SeekPoint(clampedTimeUs, this.dataStartPosition + position);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
