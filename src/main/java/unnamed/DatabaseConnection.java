package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * A connection opened by a ConnectionOpener: an androidx.sqlite connection.
 */
public interface DatabaseConnection extends SQLiteConnection {
}
