/*
 * Adds two advertising columns with defaults: a content type on advertising content and a
 * placement id on banners. Each statement is logged before it runs.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.DistributorStore;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From69To70 migration")
public class From69To70 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From69To70.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.d("start migration");

        /* for ads */
        String query = "ALTER TABLE advertising_content add column content_type VARCHAR default 'THREADS_ADS' ;";
        log.d("sql : " + query);
        db.execSQL(query);
        // The distributor value comes from DistributorStore at migration time and is embedded as a
        // quoted literal. Existing banner rows take that default, as do later inserts that give no
        // placement_id.
        query = "ALTER TABLE advertising_banners add column placement_id VARCHAR default '" + DistributorStore.getStoredDistributor(getContext()) + "';";
        log.d("sql : " + query);
        db.execSQL(query);

        log.d("columns added");
    }

    protected From69To70(Context applicationContext) {
        super(applicationContext);
    }
}
