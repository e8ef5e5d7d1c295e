/*
 * Manages the net_stat.db database, which has one row per connection-quality source holding
 * seconds counters for each quality. updateCount adds seconds to one counter. sendSamplings reads
 * each source's dominant quality, gives the map to analytics, and then zeroes all counters.
 * onCreate builds the table and seeds the source rows that the updates depend on.
 */
package ru.pelraro.util.analytics;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.util.log.Log;

class NetworkAnalyticsSqliteHelper extends SQLiteOpenHelper {
    private static final Log log = Log.getLog(NetworkAnalyticsSqliteHelper.class);
    private final Context context;

    public NetworkAnalyticsSqliteHelper(Context context) {
        super(context, "net_stat.db", null, 1);
        this.context = context;
    }

    void sendSamplings() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(NetworkAnalyticsContract.selectQualityQuery, null);
            HashMap<String, String> samplings = new HashMap<>();
            // Builds a map from manager to quality, for example "http_sample" to "good".
            while (cursor != null && cursor.moveToNext()) {
                samplings.put(cursor.getString(0), cursor.getString(1));
            }
            MailAppDependencies.analytics(getContext()).sendConnectionSamplings(samplings);
            // Counters are reset only after sending returns. An exception before this point keeps
            // the counts, and they add to the next send.
            resetCounters();
        } catch (Exception e) {
            log.e("sampling query error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    void updateCount(String quality, String manager, long add) {
        try {
            // Example: ("good", "http_sample", 3) gives "UPDATE stats SET good = good + 3 WHERE
            // manager= 'http_sample'". A manager with no row changes nothing. Locale.ENGLISH keeps
            // the number in ASCII digits.
            getWritableDatabase().execSQL(String.format(Locale.ENGLISH, "UPDATE stats SET %1$s = %1$s + %3$d WHERE manager= '%2$s'",
                    quality, manager, add));
        } catch (Exception e) {
            // On failure the seconds are logged and dropped, not retried.
            log.e("failed to exec sql", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CreateTableQuery =
                "CREATE TABLE stats ( " +
                        "manager TEXT PRIMARY KEY, " +
                        "poor INTEGER DEFAULT 0, " +
                        "moderate INTEGER DEFAULT 0, " +
                        "good INTEGER DEFAULT 0, " +
                        "excellent INTEGER DEFAULT 0 " +
                        ");";

        db.execSQL(CreateTableQuery);
        // Seed rows are needed because updateCount only updates existing rows and never inserts.
        for (String query : NetworkAnalyticsContract.insertSampleQueries) {
            db.execSQL(query);
        }
    }

    private void resetCounters() {
        getWritableDatabase().execSQL(NetworkAnalyticsContract.updateResetQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    Context getContext() {
        return context;
    }
}
