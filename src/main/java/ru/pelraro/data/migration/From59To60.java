/*
 * Rewrites the numeric priority stored in mail_message to the string form of MailPriority
 * constants, using three updates run in order. Any value other than 1 and 5 becomes NORMAL, then 1
 * becomes HIGH, then 5 becomes LOW. Each update logs how many rows it changed.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.MailPriority;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From58To59", logLevel = Level.D)
public class From59To60 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From59To60.class);

    protected From59To60(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        try {

            final String v1 = String.valueOf(1);
            final String v5 = String.valueOf(5);
            // Under SQL rules a NULL priority is neither equal nor unequal to 1 or 5, so rows with
            // NULL priority match none of the three updates and stay NULL.
            String where = "priority != ? AND priority != ?";
            String[] args = new String[]{v1, v5};
            ContentValues cv = new ContentValues();

            cv.put("priority", String.valueOf(MailPriority.NORMAL));
            // Runs first, while 1 and 5 still hold their original meaning. A row with 3 gets
            // NORMAL, and rows with 1 and 5 are left for the next two updates.
            int updated = database.update("mail_message",
                    cv,
                    where,
                    args);
            log.d("update UNKNOWN count = " + updated);

            where = "priority = ? ";
            args = new String[]{String.valueOf(v1)};
            cv = new ContentValues();
            cv.put("priority", String.valueOf(MailPriority.HIGH));
            updated = database.update("mail_message",
                    cv,
                    where,
                    args);
            log.d("update HIGH count = " + updated);

            where = "priority = ? ";
            args = new String[]{v5};
            cv = new ContentValues();
            cv.put("priority", String.valueOf(MailPriority.LOW));

            updated = database.update("mail_message",
                    cv,
                    where,
                    args);
            log.d("update LOW count = " + updated);

        } finally {
            log.d("finish migration");
        }

    }
}
