/*
 * Counts messages of one thread in one account, matching mail_thread_id to the entity id and
 * account to the account of the params; the long count is narrowed to int.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.network.AccountAndIDParams;

public class CountThreadMessagesDbCmd
        extends BaseThreadsAndMailsDbCmd<AccountAndIDParams<String>, MailMessage, String> {

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> mailDao) throws SQLException {
        // Only messages that satisfy both conditions are counted.
        final long count = mailDao.queryBuilder()
                .where()
                .eq("mail_thread_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount())
                .countOf();
        return new AsyncDbHandler.CommonResponse<>((int) count);
    }

    public CountThreadMessagesDbCmd(Context context, AccountAndIDParams<String> params) {
        super(context, MailMessage.class, params);
    }
}
