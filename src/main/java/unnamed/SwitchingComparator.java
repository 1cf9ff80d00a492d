/*
 * Packs many unrelated orderings into one Comparator, where the constructor's kind chooses the
 * ordering: kinds 0 to 18, plus a default for any other kind. Each kind casts both arguments to
 * its own element type, so the wrong type throws ClassCastException. Kind 5 builds new instances
 * of kinds 8 and 9 to pick the best track in each list before comparing.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class SwitchingComparator implements Comparator {
    public final int kind;

    public SwitchingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                Weighted weighted = (Weighted) left;
                Weighted weighted2 = (Weighted) right;
                // Descending by weight. For weights 3 and 5, this gives 5-3 = 2, so the 5 sorts
                // first.
                return weighted2.weight - weighted.weight;
            case 1:
                Indexed indexed = (Indexed) left;
                Indexed indexed2 = (Indexed) right;
                // Descending by index, because the right argument comes first.
                return Integer.compare(indexed2.index, indexed.index);
            case 2:
                Keyed keyed = (Keyed) left;
                Keyed keyed2 = (Keyed) right;
                // Ascending by key. compareValues orders a null key before any other key.
                return ComparisonsKt.compareValues(keyed.key, keyed2.key);
            case 3:
                Integer value1 = (Integer) left;
                Integer value2 = (Integer) right;
                // -1 sorts before every other value, and two -1s are equal. For example, [3, -1,
                // 2] sorts to [-1, 2, 3].
                if (value1.intValue() == -1) {
                    if (value2.intValue() != -1) {
                        return -1;
                    }
                    return 0;
                } else if (value2.intValue() == -1) {
                    return 1;
                } else {
                    return value1.intValue() - value2.intValue();
                }
            case 4:
                Integer value3 = (Integer) left;
                Integer value4 = (Integer) right;
                // Every pair is equal, so a stable sort keeps the input order.
                return 0;
            case 5:
                List list = (List) left;
                List list2 = (List) right;
                // Each list's best track is chosen with kind 8, and those two tracks are compared.
                // Ties go to the larger list, then to each list's best track under kind 9.
                return ComparisonChain.start().compare(VideoTrackInfo.compareNonQualityPreferences((VideoTrackInfo) Collections.max(list, new SwitchingComparator(8)), (VideoTrackInfo) Collections.max(list2, new SwitchingComparator(8))), 0).compare(list.size(), list2.size()).compare((VideoTrackInfo) Collections.max(list, new SwitchingComparator(9)), (VideoTrackInfo) Collections.max(list2, new SwitchingComparator(9)), new SwitchingComparator(9)).result();
            case 6:
                // Compares each list's largest AudioTrackInfo under its natural order.
                return ((AudioTrackInfo) Collections.max((List) left)).compareTo((AudioTrackInfo) Collections.max((List) right));
            case 7:
                // Only the first element of each list counts, and an empty list throws.
                return ((TextTrackInfo) ((List) left).get(0)).compareTo((TextTrackInfo) ((List) right).get(0));
            case 8:
                return VideoTrackInfo.compareNonQualityPreferences((VideoTrackInfo) left, (VideoTrackInfo) right);
            case 9:
                VideoTrackInfo info1 = (VideoTrackInfo) left;
                VideoTrackInfo info2 = (VideoTrackInfo) right;
                boolean withinMaxConstraints = info1.isWithinMaxConstraints;
                int bitrate = info1.bitrate;
                Ordering ordering;
                Ordering baseOrdering;
                // Only the left candidate picks the direction: ascending FORMAT_VALUE_ORDERING when it is
                // within limits and supported, reversed otherwise.
                if (withinMaxConstraints && info1.isWithinRendererCapabilities) {
                    ordering = TrackOrderings.FORMAT_VALUE_ORDERING;
                    baseOrdering = ordering;
                } else {
                    baseOrdering = TrackOrderings.FORMAT_VALUE_ORDERING;
                    ordering = baseOrdering.reverse();
                }
                Integer bitrate1 = bitrate;
                Integer bitrate2 = info2.bitrate;
                // With forceLowestBitrate, bitrate is compared first under the reverse of the base
                // ordering. Otherwise the first step uses TrackOrderings.NO_ORDER.
                Ordering bitrateOrdering = info1.parameters.forceLowestBitrate ? baseOrdering.reverse() : TrackOrderings.NO_ORDER;
                // Order of tie-breaks: bitrate under bitrateOrdering, then pixelCount, then bitrate again under
                // ordering.
                return ComparisonChain.start().compare(bitrate1, bitrate2, bitrateOrdering).compare(info1.pixelCount, info2.pixelCount, ordering).compare(bitrate, info2.bitrate, ordering).result();
            case 10:
                byte[] bytes1 = (byte[]) left;
                byte[] bytes2 = (byte[]) right;
                // Shorter arrays sort first. Arrays of equal length are compared at the first byte
                // that differs, as signed values: {1, 2} against {1, 5} gives -3.
                if (bytes1.length == bytes2.length) {
                    while (i < bytes1.length) {
                        byte byte1 = bytes1[i];
                        byte byte2 = bytes2[i];
                        if (byte1 != byte2) {
                            return byte1 - byte2;
                        }
                        i++;
                    }
                    return 0;
                }
                return bytes1.length - bytes2.length;
            case 11:
                Pair pair1 = (Pair) left;
                Pair pair2 = (Pair) right;
                // Ascending by span (second minus first). For example, (2, 10) has span 8 and (0,
                // 5) has span 5, which gives 3, so (0, 5) comes first.
                return ((Number) pair1.getSecond()).intValue() - ((Number) pair1.getFirst()).intValue() - (((Number) pair2.getSecond()).intValue() - ((Number) pair2.getFirst()).intValue());
            case 12:
                ViewItem viewItem = (ViewItem) left;
                ViewItem viewItem2 = (ViewItem) right;
                float priority1 = viewItem.info.params.priority;
                float priority2 = viewItem2.info.params.priority;
                // Ascending by priority. Equal priorities fall back to compareValues on key().
                if (priority1 == priority2) {
                    i = ComparisonsKt.compareValues(viewItem.key(), viewItem2.key());
                } else {
                    i = Float.compare(priority1, priority2);
                }
                return i;
            case 13:
                SortEntry entry = (SortEntry) left;
                SortEntry entry2 = (SortEntry) right;
                // Ascending by key, with a null key first.
                return ComparisonsKt.compareValues(entry.key, entry2.key);
            case 14:
                PercentileSample sample1 = (PercentileSample) left;
                PercentileSample sample2 = (PercentileSample) right;
                // Ascending by index.
                return sample1.index - sample2.index;
            case 15:
                PercentileSample sample3 = (PercentileSample) left;
                PercentileSample sample4 = (PercentileSample) right;
                // Float.compare puts -0.0 before 0.0 and NaN after every other value.
                return Float.compare(sample3.value, sample4.value);
            case 16:
                Sortable sortable = (Sortable) left;
                Sortable sortable2 = (Sortable) right;
                // Descending by count, then ascending by name, then ascending by date.
                i = Integer.compare(sortable2.count, sortable.count);
                if (i == 0) {
                    String name1 = sortable.name;
                    String name2 = sortable2.name;
                    i = name1.compareTo(name2);
                    if (i == 0) {
                        i = sortable.date.compareTo(sortable2.date);
                    }
                }
                return i;
            case 17:
                Sortable sortable3 = (Sortable) left;
                Sortable sortable4 = (Sortable) right;
                // Every step swaps the arguments, so priority, name and date all sort descending.
                i = Integer.compare(sortable4.priority, sortable3.priority);
                if (i == 0) {
                    i = sortable4.name.compareTo(sortable3.name);
                    if (i == 0) {
                        i = sortable4.date.compareTo(sortable3.date);
                    }
                }
                return i;
            case 18:
                PoolKey poolKey = (PoolKey) left;
                PoolKey poolKey2 = (PoolKey) right;
                // Ascending by the index of the nested key.
                return Integer.compare(poolKey.key.index, poolKey2.key.index);
            default:
                Timestamped timestamped = (Timestamped) left;
                Timestamped timestamped2 = (Timestamped) right;
                // Ascending by timestamp, for any kind not listed above.
                return Long.compare(timestamped.timestamp, timestamped2.timestamp);
        }
    }
}
