package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.Closeable;

/**
 * Named database handle; callers release it with close from Closeable.
 */
public interface SupportDatabase extends Closeable {
	String getDatabaseName();
	SupportSQLiteDatabase getWritableDatabase();
	void setWriteAheadLoggingEnabled(boolean enabled);
}
