/*
 * Mutable pair of Slot references, both null until a caller assigns them.
 */
package unnamed;

public final class DualSlotHolder {
    public Slot first;
    public Slot second;
}
