package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase.JournalMode;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;

/**
 * Room 2.7's BaseRoomConnectionManager state that its driver wrapper (TaggedHolder kind 3) reads:
 * the configuration, whether the database was configured, and the open delegate. The first
 * connection configures the database: journal mode, then the schema (create or version check),
 * then the open callback.
 */
public class ConnectionManager {
    // Room waits up to three seconds for a locked database before failing.
    public static final int BUSY_TIMEOUT_MS = 3000;

    public final DatabaseConfiguration configuration;
    public final RoomOpenDelegate openCallback;
    public boolean configured;
    public boolean initializing;

    public ConnectionManager(DatabaseConfiguration configuration, RoomOpenDelegate openCallback) {
        this.configuration = configuration;
        this.openCallback = openCallback;
    }

    /** Settings that every new connection gets. */
    public static void applySettings(DatabaseConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = " + BUSY_TIMEOUT_MS);
    }

    public void initialize(DatabaseConnection connection) {
        boolean wal = configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        applySettings(connection);
        int version;
        SQLiteStatement statement = connection.prepare("PRAGMA user_version");
        try {
            statement.step();
            version = (int) statement.getLong(0);
        } finally {
            statement.close();
        }
        int expected = openCallback.getVersion();
        if (version == 0) {
            // A new database: all tables are created in one transaction.
            SQLite.execSQL(connection, "BEGIN EXCLUSIVE TRANSACTION");
            try {
                openCallback.createAllTables(connection);
                SQLite.execSQL(connection, "PRAGMA user_version = " + expected);
                SQLite.execSQL(connection, "END TRANSACTION");
            } catch (RuntimeException e) {
                SQLite.execSQL(connection, "ROLLBACK TRANSACTION");
                throw e;
            }
            openCallback.onCreate(connection);
        } else if (version != expected) {
            throw new IllegalStateException("A migration from " + version + " to " + expected
                    + " was required but not found.");
        }
        configured = true;
        openCallback.onOpen(connection);
    }
}
