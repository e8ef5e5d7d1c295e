package ru.pelraro.logic.cmd.prefetch;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.entities.MailMessage;

public class SelectUnreadMailsInThread extends SelectMessagesInThreadDbCmd {

    @Override
    protected void applyAccountThreadWhere(Where<MailMessage, String> where) throws SQLException {
        // Adds the unread condition onto the parent's account/thread filter.
        super.applyAccountThreadWhere(where);
        where.and().eq("is_new", true);
    }

    /**
     * Passes null context and params; the caller must supply what the parent needs before
     * execution.
     */
    protected SelectUnreadMailsInThread() {
        super(null, null);
    }
}
