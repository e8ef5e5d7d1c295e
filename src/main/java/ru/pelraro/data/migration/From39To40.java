/*
 * Clears let_body_re_plain and let_body_fwd_plain on every mail_message_content row, since the
 * UPDATE has no WHERE clause. With no finally block, a failing statement skips the "end" log and
 * propagates.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V,
        logTag = "From39To40")
public class From39To40  implements Migration {
    private static final Log log = Log.getLog(From39To40.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        db.execSQL("UPDATE 'mail_message_content' SET let_body_re_plain = NULL, let_body_fwd_plain = null;");
        log.v("end");
    }
}
