/*
 * Adds storage for attachment links. It clears the preferences named "attach_preview" and creates
 * the mais_attachlinks table. It then adds two text columns to mail_message_content, a link-group
 * id and a due date, which existing rows get as NULL. The preferences are cleared before any SQL
 * runs, so they stay cleared even if a later statement throws.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From47To48")
public class From47To48 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From47To48.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        // The SQL text is assembled piece by piece. Each column name is followed by its type, and
        // a comma separates columns, except after the last one, static_file.
        StringBuilder li = new StringBuilder("create table ")
                .append("mais_attachlinks").append("(")
                .append("content_type").append(" VARCHAR,")
                .append("download_link").append(" VARCHAR,")
                .append("duedate").append(" VARCHAR,")
                .append("file_id").append(" BIGINT,")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("messageContent_id").append(" INTEGER,")
                .append("name").append(" VARCHAR,")
                .append("size").append(" BIGINT,")
                .append("static_file").append(" VARCHAR")
                .append(")");

        // Each ALTER adds one column, since SQLite's ADD COLUMN accepts only a single column per
        // statement.
        StringBuilder addLinksGroupFk = new StringBuilder("ALTER TABLE ").append("mail_message_content").append(" ADD COLUMN ")
                .append("attachlinks_group_id").append(" VARCHAR;");
        StringBuilder addLinksGroupDuedate = new StringBuilder("ALTER TABLE ").append("mail_message_content").append(" ADD COLUMN ")
                .append("attachlinks_duedate").append(" VARCHAR;");

        // This is the only step that touches preferences, and it runs before the three statements
        // below.
        PreferenceHostProvider.clearPreferences(getContext(), "attach_preview");
        db.execSQL(li.toString());
        db.execSQL(addLinksGroupFk.toString());
        db.execSQL(addLinksGroupDuedate.toString());
        log.v("end");
    }

    public From47To48(Context context) {
        super(context);
    }


}
