/*
 * Deletes account rows whose _id contains no '@', but only when the account type constant's value
 * equals the hard-coded string, and logs how many rows were removed.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(
        logTag = "From109To110",
        logLevel = Level.D
)
public class From109To110 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From109To110.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        if ("com.fly.app.mail".equals(Authenticator.ValidAccountTypes.MAIL_RU.getValue())) {
            // db.delete returns the number of rows removed, which is 0 when every _id contains
            // '@'.
            int count = db.delete("accounts", "`_id` not LIKE '%@%'", null);
            log.d("Invalid accounts deleted: " + count);
        }
    }

    protected From109To110(Context context) {
        super(context);
    }
}
