/*
 * Database command that counts the MailMessage rows whose mFolder column equals the params' entity
 * id and whose account column equals the params' account. It returns the count wrapped in a
 * CommonResponse and is routed to the executor named DATABASE.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;

public class MessagesCountInFolderCommand extends DatabaseCommandBase<AccountAndIDParams, MailMessage, Integer> {

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        // The entity id serves as the folder id in the filter.
        Object folderId = getParams().getEntityId();
        QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
        // setCountOf turns the prepared query into a COUNT rather than a row select, which
        // ORMLite's countOf requires.
        Where<MailMessage, Integer> eqFolderId = queryBuilder.setCountOf(true).where().eq("mFolder", folderId);
        eqFolderId.and().eq("account", getParams().getAccount());
        // Narrowed from long to int for the Integer-typed response.
        int count = (int) dao.countOf(eqFolderId.prepare());
        return new AsyncDbHandler.CommonResponse<>(count);
    }

    public MessagesCountInFolderCommand(Context context, AccountAndIDParams params) {
        super(context, MailMessage.class, params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector codeExecutorSelector) {
        return codeExecutorSelector.getExecutor("DATABASE");
    }
}
