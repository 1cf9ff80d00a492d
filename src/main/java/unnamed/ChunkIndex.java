/*
 * Serves a media seek index built from parallel per-chunk arrays of byte sizes, file offsets,
 * start times and durations, all indexed by chunk, with the chunk count taken from sizes. The
 * arrays are stored as given, not copied. A seek looks up the chunk that starts at or before the
 * requested time and returns its offset, plus the next chunk as a second point when needed.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {

	public final int length;
	public final int[] sizes;
	public final long[] offsets;
	public final long[] durationsUs;
	public final long[] timesUs;

	public final long totalDurationUs;

	public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
		this.sizes = sizes;
		this.offsets = offsets;
		this.durationsUs = durationsUs;
		this.timesUs = timesUs;
		this.length = sizes.length;
		if(this.length > 0) {
			// The total is the last chunk's start plus its duration. For example, times [0,
			// 2000000] with durations [2000000, 1500000] give 3500000.
			totalDurationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
		} else {
			totalDurationUs = 0;
		}
	}

	@Override
	public final boolean isSeekable() {
		return true;
	}

	@Override
	public final long getDurationUs() {
		return totalDurationUs;
	}

	@Override
	public final String toString() {
		return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
	}

	@Override
	public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
		// Finds the last start time at or below timeUs, clamped to index 0 for earlier requests.
		// For times [0, 2000000, 4000000] and a request of 3000000, the index is 1, so the points
		// returned are 2000000 and 4000000.
		int index = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
		long firstTimeUs = this.timesUs[index];
		SeekPoint firstSeekPoint = new SeekPoint(firstTimeUs, this.offsets[index]);
		if(firstTimeUs >= timeUs || index == this.length - 1) {
			return new SeekMap.SeekPoints(firstSeekPoint, firstSeekPoint);
		} else {
			SeekPoint secondSeekPoint = new SeekPoint(this.timesUs[index + 1], this.offsets[index + 1]);
			return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
		}
	}
}
