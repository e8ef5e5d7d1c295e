/*
 * Keeps the database name in a static field shared process-wide; it stays null until
 * setDatabaseName is called.
 */
package ru.pelraro.database;

public class DatabaseConfig {

    private static String databaseName;

    public static String getDatabaseName() {
        return databaseName;
    }

    public static void setDatabaseName(String databaseName) {
        DatabaseConfig.databaseName = databaseName;
    }

}
