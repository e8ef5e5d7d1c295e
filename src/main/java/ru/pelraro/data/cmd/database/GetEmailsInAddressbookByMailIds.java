/*
 * Supplies the sender addresses for GetEmailsInAddressbookBase by treating the ids as mail message
 * ids within the parameter account. Each matched message contributes its sender through
 * extractSender. The base class then checks those addresses against the contact sources.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class GetEmailsInAddressbookByMailIds extends GetEmailsInAddressbookBase<GetEmailsInAddressbookBase.Params> {

    public GetEmailsInAddressbookByMailIds(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Set<String> collectEmails(Dao<MailMessage, Integer> dao, String... ids) throws SQLException {
        Set<String> emails = new HashSet<>();
        // Both the account and the id list must match, so ids of another account's messages are
        // ignored.
        List<MailMessage> messageList = dao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and()
                .in("_id", (Object[]) ids).query();
        for (MailMessage message : messageList) {
            // Messages that share a sender add it only once, since the result is a set.
            emails.add(extractSender(message));
        }
        return emails;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
