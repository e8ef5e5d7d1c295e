/*
 * Takes a schema at step 66 straight to step 78 in one pass. It runs, in order, the schema changes
 * and the push-sound preference change of each single step, with its steps folded into the table
 * definitions. The thread table is created already holding `mail_thread_last_modified`. The thread
 * summary table is created already holding `is_reply` and `is_forward` in its final column layout,
 * so no separate ALTER or table rebuild is needed for them. Each block depends on the tables and
 * columns made by earlier blocks or already present at step 66, so the blocks must keep this
 * order.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.DistributorStore;

public class From66To78 extends MigrationWithContext implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        { /*---From 66 to 67---*/
            // This is the first statement, so if mail_message already has the column, the whole
            // migration stops here before creating anything.
            db.execSQL("ALTER TABLE mail_message ADD COLUMN mail_thread_id VARCHAR;");
            // Unlike the single-step version, this definition includes `mail_thread_last_modified`
            // as BIGINT. It is not set to 1 here: the table is new and holds no rows.
            db.execSQL(
                    "CREATE TABLE `mail_thread` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                            "`account` VARCHAR , " +
                            "`_id` VARCHAR , " +
                            "`mail_thread_last_modified` BIGINT , " +
                            "`length` INTEGER , " +
                            "`priority` VARCHAR , " +
                            "UNIQUE (`account`,`_id`) " +
                            ")"
            );
            // The columns are declared in the same order as the table that the 77-to-78 rebuild
            // produces, with `is_forward` and `is_reply` as SMALLINT.
            db.execSQL(
                    "CREATE TABLE `mail_thread_representation` (" +
                            "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                            "`blind_copy` VARCHAR , " +
                            "`copy` VARCHAR , " +
                            "`date` VARCHAR , " +
                            "`length_flagged` INTEGER , " +
                            "`folder_id` BIGINT , " +
                            "`from` VARCHAR , " +
                            "`has_attach` SMALLINT , " +
                            "`is_forward` SMALLINT , " +
                            "`is_reply` SMALLINT , " +
                            "`last` VARCHAR , " +
                            "`changes` INTEGER , " +
                            "`changes_payload` BLOB , " +
                            "`mail_thread` INTEGER , " +
                            "`messages_count` INTEGER , " +
                            "`snippet` VARCHAR , " +
                            "`subject` VARCHAR , " +
                            "`to` VARCHAR , " +
                            "`length_unread` INTEGER , " +
                            "UNIQUE (`folder_id`,`mail_thread`) " +
                            ")"
            );
        }

        {/*---From 66 to 68---*/

            //* creating table
            db.execSQL("create table " + "configuration" + "(" +
                    "start_show_threads_question_counter" + " INTEGER" +
                    ")");
        }

        {/*---From 66 to 69---*/

            // Existing attachment rows get NULL in this column.
            db.execSQL("ALTER TABLE mais_attachments ADD COLUMN original_body_len BIGINT;");
        }

        {/*---From 66 to 70*/
            // SQLite fills existing rows with the default, so every advertising content row
            // present now reads 'THREADS_ADS'.
            db.execSQL("ALTER TABLE advertising_content add column content_type VARCHAR default 'THREADS_ADS' ;");
            // The stored distributor value is read once, now, and pasted into the SQL as a quoted
            // literal default. Existing banner rows, and later inserts that omit the column, get
            // that value.
            db.execSQL("ALTER TABLE advertising_banners add column placement_id VARCHAR default '" +  DistributorStore.getStoredDistributor(getContext()) + "';");
            //* for ads */
        }

        {/*---From 66 to 71---*/
            // Both counters start as NULL for existing folders.
            db.execSQL("ALTER TABLE 'folder' ADD COLUMN threads_count INTEGER");
            db.execSQL("ALTER TABLE 'folder' ADD COLUMN unread_threads_count INTEGER");
        }

        {/*---From 66 to 72---*/
            db.execSQL("ALTER TABLE notification ADD COLUMN thread_id VARCHAR;");
        }
        {/*---From 66 to 73---*/
            // threads
            db.execSQL("ALTER TABLE folder ADD COLUMN messages_last_modified INTEGER;");
            // The new column would otherwise be NULL in existing folders. Setting it to 1 gives
            // every folder a non-null starting value. The threads column below is handled the same
            // way.
            db.execSQL("UPDATE folder SET messages_last_modified = 1;");
            db.execSQL("ALTER TABLE folder ADD COLUMN threads_last_modified INTEGER;");
            db.execSQL("UPDATE folder SET threads_last_modified = 1;");
        }

        {/*---From 66 to 74---*/
            //* changing table */
            db.execSQL("ALTER TABLE 'advertising_banners' ADD COLUMN google_content_bg_color  BIGINT default '0' ;");
            //* column added */
            db.execSQL("ALTER TABLE 'advertising_banners' ADD COLUMN google_stroke_color  BIGINT default '0' ;");
            //* column added */
        }

        {/*---From 66 to 76---*/
            // Existing notifications get NULL in this column.
            db.execSQL("ALTER TABLE notification ADD COLUMN thread_has_multiple_messages INTEGER;");
        }

        {/*---From 66 to 77 for preference upper case */
            // Besides SQL, this block also changes the app's default shared preferences, which the
            // database transaction does not cover.
            final Context context = getContext();
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            final String defaultPath = context.getString(R.string.prefs_push_sound_default);
            // When no value is stored, the default from the string resource is used, and the code
            // below writes it back upper-cased. So the key always exists afterwards unless the
            // value is null.
            final String path = preferences.getString("push_sound", defaultPath);
            final String pathUpperCase = path == null ? null : path.toUpperCase();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("push_sound", pathUpperCase).apply();
        }
    }

    /**
     * The context is needed for the distributor lookup, the preferences and the string resource.
     */
    protected From66To78(Context applicationContext) {
        super(applicationContext);
    }
}
