// Stand-in for the SQLite Android Bindings (org.sqlite.database), which no registry serves.
package org.sqlite.database;

public class SQLException extends RuntimeException {
    public SQLException() {
    }

    public SQLException(String error) {
        super(error);
    }

    public SQLException(String error, Throwable cause) {
        super(error, cause);
    }
}
