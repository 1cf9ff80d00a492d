package unnamed;

import androidx.room.RoomDatabase;

/**
 * The Room DAO of `cloud_ids` (which remote note each local note is synced with), as Room generates
 * it: the database, the insert and update statements, and the CloudProvider column conversion.
 * Callers run the statements on a connection of {@link #database}.
 */
public final class AppContextHolder {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityUpdateAdapter updateAdapter;

    public AppContextHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(this);
        this.updateAdapter = new EntityUpdateAdapter(this);
    }

    /** The text stored in cloud_ids.provider: the constant's name. */
    public static String providerToString(CloudProvider provider) {
        return provider.name();
    }
}
