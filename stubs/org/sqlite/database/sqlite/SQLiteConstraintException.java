// Stand-in for the SQLite Android Bindings (org.sqlite.database), which no registry serves.
package org.sqlite.database.sqlite;

public class SQLiteConstraintException extends SQLiteException {
    public SQLiteConstraintException() {
    }

    public SQLiteConstraintException(String error) {
        super(error);
    }
}
