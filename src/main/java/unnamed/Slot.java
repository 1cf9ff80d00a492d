package unnamed;

/**
 * One slot of a DualSlotHolder; it carries nothing of its own.
 */
public class Slot {
}
