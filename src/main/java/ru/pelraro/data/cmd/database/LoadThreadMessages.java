/*
 * Loads one page of a thread's messages for an account, newest _id first. The message query is
 * joined on mFolder to the folder query built by LoadThreadFoldersFilter, so only messages in
 * folders that pass that filter are returned. The filter is created once, in the constructor, from
 * the folder Dao and the account.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.LoadMailsParams;

public class LoadThreadMessages extends DatabaseCommandBase<LoadMailsParams<String>, MailMessage, Integer> {

    private final LoadThreadFoldersFilter folderFilter;

    public LoadThreadMessages(Context context, LoadMailsParams<String> params) {
        super(context, MailMessage.class, params);
        // The filter takes the account from the constructor argument. It is fixed for the life of
        // this command.
        folderFilter = new LoadThreadFoldersFilter(getDao(MailBoxFolder.class), params.getAccount());
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        QueryBuilder<MailMessage, Integer> builder = dao.queryBuilder();

        // join links MailMessage.mFolder to the folder's _id and brings in the folder query's
        // conditions. Limit and offset count rows after the join and the thread/account filter.
        builder.orderBy("_id", false)
                .limit((long) getParams().getLimit())
                .offset((long) getParams().getOffset())
                .join("mFolder", "_id", folderFilter.buildQuery())
                .where()
                .eq("mail_thread_id", getParams().getContainerId())
                .and()
                .eq("account", getParams().getAccount());
        List<MailMessage> messages = dao.query(builder.prepare());
        // The count is the size of this page. The third argument is passed as null.
        return new AsyncDbHandler.CommonResponse<>(messages, messages.size(), null);
    }
}
