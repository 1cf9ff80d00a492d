/*
 * Declares two constants, RESTORE then BACKUP, in that ordinal order.
 */
package unnamed;

public enum RestoreMode {
    RESTORE,
    BACKUP
}
