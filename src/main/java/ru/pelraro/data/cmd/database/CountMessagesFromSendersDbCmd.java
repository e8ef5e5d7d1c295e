package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Counts the account's stored messages that come from one of the given addresses (newsletters only, if asked):
 * the mails a removal of these senders' mail would take.
 */
public class CountMessagesFromSendersDbCmd extends DatabaseCommandBase<CountMessagesFromSendersDbCmd.Params, MailMessage, Integer> {

    public CountMessagesFromSendersDbCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        Where<MailMessage, Integer> where = dao.queryBuilder().setCountOf(true).where();
        for (String email : getParams().emails) {
            where.like(MailMessage.COL_NAME_FROM_FULL, new SelectArg("%" + email + "%"));
        }
        where.or(getParams().emails.size());
        where.and().eq(MailMessage.COL_NAME_ACCOUNT, new SelectArg(getParams().account));
        if (getParams().newslettersOnly) {
            where.and().eq(MailMessage.COL_NAME_IS_NEWSLETTER, true);
        }
        return new AsyncDbHandler.CommonResponse<>((int) dao.countOf(where.prepare()));
    }

    public static class Params {
        private final String account;
        private final List<String> emails;
        private final boolean newslettersOnly;

        public Params(String account, List<String> emails, boolean newslettersOnly) {
            this.account = account;
            this.emails = emails;
            this.newslettersOnly = newslettersOnly;
        }
    }
}
