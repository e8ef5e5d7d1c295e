package ru.pelraro.data.sqlitehelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.Map;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

import ru.pelraro.data.dao.BaseDaoCreator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SecureOrmLiteSqliteOpenHelper")
public abstract class SecureOrmLiteSqliteOpenHelper extends CachedDaoSqliteOpenHelper {

    private static final Log log = Log.getLog(SecureOrmLiteSqliteOpenHelper.class);
    private final SharedPreferences vacuumLogPreferences;

    public SecureOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, Map<Class, BaseDaoCreator<?, ?>> daoCreators) {
        super(context, databaseName, factory, databaseVersion, daoCreators);
        // Uses the application context so the preferences object does not hold on to a
        // shorter-lived context.
        vacuumLogPreferences = context.getApplicationContext().getSharedPreferences("vacuum_log", Context.MODE_PRIVATE);
    }

    /**
     * Runs a statement through rawQuery and moves to the first row so that it actually executes.
     * The cursor is always closed, even on failure.
     */
    private void executeRawQuery(SQLiteDatabase db, String query) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * The name and value are formatted straight into the SQL, so only fixed literals should be
     * passed. A failure is logged and never stops configuration.
     */
    private void setPragma(SQLiteDatabase db, String pragmaName, String pragmaValue) {
        try {
            executeRawQuery(db, String.format("PRAGMA %s = %s", pragmaName, pragmaValue));
            log.i(String.format("Pragma %s set to %s for %s", pragmaName, pragmaValue, db.getPath()));
        } catch (SQLiteException exc) {
            log.e(String.format("Pragma %s cannot be set to %s for %s due to exception", pragmaName, pragmaValue, db.getPath()), exc);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        //set WAL off (use DELETE journal mode)
        setPragma(db, "journal_mode", "delete");

        //turn on secure delete
        setPragma(db, "secure_delete", "true");
    }
}
