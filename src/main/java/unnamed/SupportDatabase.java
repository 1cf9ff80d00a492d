package unnamed;

import java.io.Closeable;

/**
 * Named database handle; callers release it with close from Closeable.
 */
public interface SupportDatabase extends Closeable {
	String getDatabaseName();
	DatabaseOpenHelper getOpenHelper();
	void setWriteAheadLoggingEnabled(boolean enabled);
}
