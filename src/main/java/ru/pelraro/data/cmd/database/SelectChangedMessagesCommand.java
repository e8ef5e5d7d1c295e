/*
 * Loads the messages of the params' login that either have a nonzero "changes" value or appear as
 * "mail_id" in the colored-tags sync table, and returns them with their count.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo;
import ru.pelraro.serverapi.ServerCommandBaseParams;

public class SelectChangedMessagesCommand extends DatabaseCommandBase<ServerCommandBaseParams, MailMessage, Integer> {

    public SelectChangedMessagesCommand(Context context, ServerCommandBaseParams serverCommandBaseParams) {
        super(context, MailMessage.class, serverCommandBaseParams);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        QueryBuilder builder = getDao2(ColoredTagsSyncInfo.class).queryBuilder();
        builder.selectColumns("mail_id");
        // ORMLite joins these clauses left to right, giving ((changes <> 0 OR _id IN subquery) AND
        // account = login), so the account limit applies to both branches. A message matched only
        // by tag sync info still has to belong to the login.
        List<MailMessage> items = dao.queryBuilder().where().ne("changes", 0).or().in("_id", builder).and().eq("account", getParams().getLogin()).query();
        return new AsyncDbHandler.CommonResponse<>(items, items.size(), null);
    }
}
