package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;

class SelectMailsWithoutContentInFolderFromDb extends SelectMailHeadersCmd {

    private final long folderId;

    SelectMailsWithoutContentInFolderFromDb(Context context, MailboxContext mailboxContext, long folderId) {
        // Looks only among the 20 newest messages of the account, so fewer may be returned even if
        // the folder holds more.
        super(context, new Params(mailboxContext.getProfile().getLogin(), 20L));
        this.folderId = folderId;
    }

    @Override
    protected void applyFilter(Where<MailMessage, Integer> where) throws SQLException {
        where.eq("has_content", false)
                .and()
                .eq("mFolder", folderId);
    }
}
