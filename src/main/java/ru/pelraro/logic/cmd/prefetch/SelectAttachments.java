/*
 * Database command that loads the attachment rows of one message for an account. It first finds
 * the content row whose _id matches the params' entity id and account, then selects the
 * attachments linked to that row id. To each attachment it sets a content object read with only
 * its _id column. SQL, interruption and illegal-state failures are returned inside the response
 * instead of being thrown.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;

public class SelectAttachments extends DatabaseCommandBase<AccountAndIDParams<String>, Attach, String> {

    @Override
    public AsyncDbHandler.CommonResponse<Attach, String> execute3(Dao<Attach, String> dao) {
        Dao<MailMessageContent, Integer> daoContent = getDao2(MailMessageContent.class);
        try {
            // Throws SQLException when no content row matches, which the catch below turns into an
            // error response.
            int rowId = findContentRowId(daoContent);

            List<Attach> list = dao.queryBuilder().where().eq("mMessageContent_id", rowId).query();
            // Only _id is selected, so the content set on each attachment carries just that
            // column.
            MailMessageContent mailMessageContent = daoContent.queryBuilder().selectColumns("_id").where()
                    .eq("id", rowId).and().eq("account", getParams().getAccount()).queryForFirst();
            // Every attachment gets the same content instance, which is null when queryForFirst
            // finds no row.
            for (Attach attach : list) {
                attach.setMessageContent(mailMessageContent);
            }
            return new AsyncDbHandler.CommonResponse<>(list);
        } catch (SQLException e) {
            // Errors are wrapped, so callers check the response for an exception rather than
            // catching one.
            return new AsyncDbHandler.CommonResponse<>(e);
        } catch (InterruptedException e) {
            return new AsyncDbHandler.CommonResponse<>(e);
        } catch (IllegalStateException e) {
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    private int findContentRowId(Dao<MailMessageContent, Integer> dao) throws SQLException, InterruptedException, IllegalStateException {
        String mId = getParams().getEntityId();
        MailMessageContent content = dao.queryBuilder().where().eq("_id", mId)
                .and().eq("account", getParams().getAccount()).queryForFirst();
        if (content == null) {
            // The message names both the id and the account, so the error response shows which
            // lookup failed.
            throw new SQLException("Can`t find MailMessageContent for mailId = " + mId + ", account = " + getParams().getAccount());
        }
        return content.getRowId();
    }

    public SelectAttachments(Context context, AccountAndIDParams<String> params) {
        super(context, Attach.class, params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector codeExecutorSelector) {
        return codeExecutorSelector.getExecutor("DATABASE");
    }
}
