package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.ComparisonChain;
import kotlin.Pair;

/**
 * Each kind expects its own argument types, and a pair of the wrong type throws ClassCastException
 * from the casts.
 */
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
                // Descending by weight: the higher weight sorts first.
                return weighted2.weight - weighted.weight;
            case 1:
                Indexed indexed = (Indexed) left;
                Indexed indexed2 = (Indexed) right;
                // Descending by index, because the operands are swapped.
                return Integer.compare(indexed2.index, indexed.index);
            case 2:
                Keyed keyed = (Keyed) left;
                Keyed keyed2 = (Keyed) right;
                return ComparisonUtils.compareValues(keyed.key, keyed2.key);
            case 3:
                Integer num = (Integer) left;
                Integer num2 = (Integer) right;
                // -1 sorts before every other value, and two -1 values are equal; the rest ascend.
                // Example: [5, -1, 2] sorts to [-1, 2, 5].
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        return -1;
                    }
                    return 0;
                } else if (num2.intValue() == -1) {
                    return 1;
                } else {
                    return num.intValue() - num2.intValue();
                }
            case 4:
                Integer num3 = (Integer) left;
                Integer num4 = (Integer) right;
                // Every pair is equal, so a stable sort keeps the input order.
                return 0;
            case 5:
                List list = (List) left;
                List list2 = (List) right;
                // Lists compare by their kind-8 maximum, then by size, then by their kind-9
                // maximum under kind 9. Collections.max throws NoSuchElementException on an empty
                // list.
                return ComparisonChain.start().compare(Candidate.compare((Candidate) Collections.max(list, new SwitchingComparator(8)), (Candidate) Collections.max(list2, new SwitchingComparator(8))), 0).compare(list.size(), list2.size()).compare((Candidate) Collections.max(list, new SwitchingComparator(9)), (Candidate) Collections.max(list2, new SwitchingComparator(9)), new SwitchingComparator(9)).result();
            case 6:
                // Only each list's maximum counts; an empty list throws NoSuchElementException.
                return ((MaxKey) Collections.max((List) left)).compare((MaxKey) Collections.max((List) right));
            case 7:
                // Only the first element counts; an empty list throws IndexOutOfBoundsException.
                return ((HeadKey) ((List) left).get(0)).compare((HeadKey) ((List) right).get(0));
            case 8:
                return Candidate.compare((Candidate) left, (Candidate) right);
            case 9:
                Candidate candidate = (Candidate) left;
                Candidate candidate2 = (Candidate) right;
                boolean z = candidate.withinLimits;
                int i2 = candidate.rank;
                ExtraContext ordering;
                ExtraContext baseOrdering;
                // Only the left candidate picks the direction: ascending valueOrder when it is
                // within limits and supported, reversed otherwise.
                if (z && candidate.supported) {
                    ordering = SortKeys.valueOrder;
                    baseOrdering = ordering;
                } else {
                    baseOrdering = SortKeys.valueOrder;
                    ordering = baseOrdering.reversed();
                }
                Integer rank = i2;
                Integer rank2 = candidate2.rank;
                ExtraContext rankOrdering = candidate.settings.preferLower ? baseOrdering.reversed() : SortKeys.fallbackOrder;
                // Order of tie-breaks: rank under rankOrdering, then size, then rank again under
                // ordering.
                return ComparisonChain.start().compare(rank, rank2, rankOrdering).compare(candidate.size, candidate2.size, ordering).compare(i2, candidate2.rank, ordering).result();
            case 10:
                byte[] bArr = (byte[]) left;
                byte[] bArr2 = (byte[]) right;
                // Shorter arrays sort first. Same-length arrays compare bytewise as signed values,
                // so -128 sorts before 127.
                if (bArr.length == bArr2.length) {
                    while (i < bArr.length) {
                        byte b = bArr[i];
                        byte b2 = bArr2[i];
                        if (b != b2) {
                            return b - b2;
                        }
                        i++;
                    }
                    return 0;
                }
                return bArr.length - bArr2.length;
            case 11:
                Pair result = (Pair) left;
                Pair result2 = (Pair) right;
                // Ascending by the span second minus first. Example: (2, 7) has span 5 and sorts
                // before (0, 9), which has span 9.
                return ((Number) result.getSecond()).intValue() - ((Number) result.getFirst()).intValue() - (((Number) result2.getSecond()).intValue() - ((Number) result2.getFirst()).intValue());
            case 12:
                ViewItem viewItem = (ViewItem) left;
                ViewItem viewItem2 = (ViewItem) right;
                float f = viewItem.info.params.priority;
                float f2 = viewItem2.info.params.priority;
                // Ascending priority; equal priorities fall back to key order.
                if (f == f2) {
                    i = ComparisonUtils.compareValues(viewItem.key(), viewItem2.key());
                } else {
                    i = Float.compare(f, f2);
                }
                return i;
            case 13:
                SortEntry entry = (SortEntry) left;
                SortEntry entry2 = (SortEntry) right;
                return ComparisonUtils.compareValues(entry.key, entry2.key);
            case 14:
                ViewMetrics viewMetrics = (ViewMetrics) left;
                ViewMetrics viewMetrics2 = (ViewMetrics) right;
                return viewMetrics.width - viewMetrics2.width;
            case 15:
                ViewMetrics viewMetrics3 = (ViewMetrics) left;
                ViewMetrics viewMetrics4 = (ViewMetrics) right;
                return Float.compare(viewMetrics3.scale, viewMetrics4.scale);
            case 16:
                Sortable sortable = (Sortable) left;
                Sortable sortable2 = (Sortable) right;
                // Count descends, then name ascends, then date ascends.
                i = Integer.compare(sortable2.count, sortable.count);
                if (i == 0) {
                    String str = sortable.name;
                    String str2 = sortable2.name;
                    i = str.compareTo(str2);
                    if (i == 0) {
                        i = sortable.date.compareTo(sortable2.date);
                    }
                }
                return i;
            case 17:
                Sortable sortable3 = (Sortable) left;
                Sortable sortable4 = (Sortable) right;
                // All three keys descend, because every comparison has its operands swapped.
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
                return Integer.compare(poolKey.key.index, poolKey2.key.index);
            // Every kind not listed above, negatives included, orders by ascending timestamp.
            default:
                Timestamped timestamped = (Timestamped) left;
                Timestamped timestamped2 = (Timestamped) right;
                return Long.compare(timestamped.timestamp, timestamped2.timestamp);
        }
    }
}
