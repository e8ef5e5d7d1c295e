/*
 * Narrows the parent's thread message selection to rows whose has_content column is false, so only
 * messages without a stored body are returned.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.entities.MailMessage;

public class SelectBodylessMailsInThread extends SelectMessagesInThreadDbCmd {

    public SelectBodylessMailsInThread(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected void applyAccountThreadWhere(Where<MailMessage, String> where) throws SQLException {
        // The parent's conditions are applied first, and the extra clause is joined to them with
        // AND.
        super.applyAccountThreadWhere(where);
        where.and().eq("has_content", false);
    }
}
