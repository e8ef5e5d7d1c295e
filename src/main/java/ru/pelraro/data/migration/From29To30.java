/*
 * Clears the sessions table, adds six text columns for sign and token values to it, and sets
 * active_session to NULL on every account. The statements run one after another, and the finish is
 * logged at info level even when one of them throws.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From29to30")
public class From29To30 implements Migration {

    private static final Log log = Log.getLog(From29To30.class);

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        try {
            // Sessions are deleted first, so the six new columns are never NULL on old rows; the
            // table is empty when they are added.
            database.execSQL("DELETE FROM 'sessions';");

            String query = "ALTER TABLE 'sessions' ADD COLUMN signBounceMsg VARCHAR;";
            database.execSQL(query);

            query = "ALTER TABLE 'sessions' ADD COLUMN signMoveMsg VARCHAR;";
            database.execSQL(query);

            query = "ALTER TABLE 'sessions' ADD COLUMN signSentMsg VARCHAR;";
            database.execSQL(query);

            query = "ALTER TABLE 'sessions' ADD COLUMN tokenBounceMsg VARCHAR;";
            database.execSQL(query);

            query = "ALTER TABLE 'sessions' ADD COLUMN tokenMoveMsg VARCHAR;";
            database.execSQL(query);

            query = "ALTER TABLE 'sessions' ADD COLUMN tokenSentMsg VARCHAR;";
            database.execSQL(query);

            // With sessions emptied, clearing active_session leaves no account still pointing to a
            // removed session.
            query = "UPDATE 'accounts' SET active_session = NULL;";
            database.execSQL(query);
        } finally {
            log.i("finish migration from 29 to 30");
        }
    }
}
