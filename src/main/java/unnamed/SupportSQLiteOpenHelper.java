/*
 * Opens a named SQLite database for writing, with switchable write-ahead logging, and must be
 * closed after use.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.Closeable;

public interface SupportSQLiteOpenHelper extends Closeable {
	String getDatabaseName();
	SupportSQLiteDatabase getWritableDatabase();
	void setWriteAheadLoggingEnabled(boolean enabled);
}
