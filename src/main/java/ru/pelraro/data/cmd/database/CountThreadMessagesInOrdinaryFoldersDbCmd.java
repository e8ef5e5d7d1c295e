package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Arrays;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.network.AccountAndIDParams;

/**
 * Counts the messages of one thread of one account that lie outside the trash and spam folders.
 */
public class CountThreadMessagesInOrdinaryFoldersDbCmd
        extends BaseThreadsAndMailsDbCmd<AccountAndIDParams<String>, MailMessage, String> {

    public CountThreadMessagesInOrdinaryFoldersDbCmd(Context context, AccountAndIDParams<String> params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> mailDao) throws SQLException {
        final long count = mailDao.queryBuilder()
                .where()
                .eq("mail_thread_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount())
                .and()
                .notIn("mFolder", Arrays.asList(MailBoxFolder.trashFolderId(), MailBoxFolder.FOLDER_ID_SPAM))
                .countOf();
        return new AsyncDbHandler.CommonResponse<>((int) count);
    }
}
