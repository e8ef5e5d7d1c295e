/*
 * Rebuilds mail_thread_representation with an added changes_payload column and a UNIQUE constraint
 * on (folder_id, mail_thread). It creates a temporary table, copies the shared columns, adjusts
 * the copied data, drops the old table and renames the new one into its place. The steps must run
 * in this order, because the rename only works once the old name is free.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From79To80 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // _id is not copied, so AUTOINCREMENT gives every copied row a new id.
        db.execSQL("CREATE TABLE `mail_thread_representation_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `blind_copy` VARCHAR , `copy` VARCHAR , `date` VARCHAR , `length_flagged` INTEGER " +
                ", `folder_id` BIGINT , `from` VARCHAR , `has_attach` SMALLINT " +
                ", `is_forward` SMALLINT , `is_reply` SMALLINT " +
                ", `last` VARCHAR , `changes` INTEGER " +
                ", `changes_payload` VARCHAR " +
                ", `mail_thread` INTEGER " +
                ", `messages_count` INTEGER " +
                ", `snippet` VARCHAR " +
                ", `subject` VARCHAR " +
                ", `to` VARCHAR " +
                ", `length_unread` INTEGER " +
                ", UNIQUE (`folder_id`,`mail_thread`) )");
        // If two old rows share the same non-null (folder_id, mail_thread) pair, this INSERT fails
        // on the UNIQUE constraint.
        db.execSQL("INSERT INTO mail_thread_representation_temp " +
                "(`blind_copy`, `copy`, `date`, `length_flagged`, `folder_id`, `from`, `has_attach`, `is_forward`, `is_reply` " +
                " , `last` " +
                " , `changes` " +
                " ,  `mail_thread` " +
                " , `messages_count` " +
                " , `snippet` " +
                " , `subject` " +
                " , `to` " +
                " , `length_unread`)" +
                " SELECT `blind_copy`, `copy`, `date`, `length_flagged`, `folder_id`, `from`, `has_attach`, `is_forward`, `is_reply` " +
                " , `last` " +
                " , `changes` " +
                " , `mail_thread` " +
                " , `messages_count` " +
                " , `snippet` " +
                " , `subject` " +
                " , `to` " +
                " , `length_unread` " +
                "FROM mail_thread_representation;");
        // Every row gets an empty changes_payload and has bit 4 of changes cleared. For example,
        // changes 21 (binary 10101) becomes 21 & ~16 = 5.
        db.execSQL("UPDATE mail_thread_representation_temp SET " + "changes_payload = '' , " + "changes = " + buildBitFlagExpression("changes", 4, false));
        db.execSQL("DROP TABLE mail_thread_representation;");
        db.execSQL("ALTER TABLE mail_thread_representation_temp RENAME TO mail_thread_representation;");
    }

    /**
     * Builds SQL text only. With set it ORs in 1 << offset; otherwise it ANDs with the complement
     * of that bit. Offset 4 on changes gives ( changes & ( ~ ( 1 << 4 )) ).
     */
    private String buildBitFlagExpression(String field, int offset, boolean set) {
        final String result;
        if (set) {
            result = " ( " + field + " | ( 1 << " + offset + " ))";
        } else {
            String findResult = "( ~ ( 1 << " + offset + " ))";
            result = " ( " + field + " & " + findResult + " ) ";
        }
        return result;
    }

}
