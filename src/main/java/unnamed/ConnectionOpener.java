package unnamed;

/**
 * Room's SQLiteDriver as its connection managers see it: opens a connection to a database file
 * (or ":memory:") by name.
 */
public interface ConnectionOpener {
    DatabaseConnection open(String databaseName);
}
