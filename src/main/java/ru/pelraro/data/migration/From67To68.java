/*
 * Creates the single-column configuration table that holds a counter for showing the threads
 * question. It performs no other step.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Log;

public class From67To68 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From67To68.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.i("Start migration");

        //* creating table
        String sql = "create table " + "configuration" + "(" +
                "start_show_threads_question_counter" + " INTEGER" +
                ")";
        // A plain CREATE TABLE with no IF NOT EXISTS, so it fails if the table already exists. The
        // new table starts with no rows.
        db.execSQL(sql);
    }

    protected From67To68(Context applicationContext) {
        super(applicationContext);
    }
}
