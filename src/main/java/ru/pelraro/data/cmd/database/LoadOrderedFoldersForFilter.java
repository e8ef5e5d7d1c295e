/*
 * Narrows LoadFolders to the account's folders whose owner column is null, sorted ascending by a
 * column chosen by the caller. Both hooks call the base hook first, so base settings are kept and
 * these conditions are appended to them.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class LoadOrderedFoldersForFilter extends LoadFolders {

    /**
     * Passed straight to orderBy, so it must name a MailBoxFolder column.
     */
    private final String orderColumn;

    public LoadOrderedFoldersForFilter(Context context, String params, String orderColumn) {
        super(context, params);
        this.orderColumn = orderColumn;
    }

    @Override
    protected QueryBuilder<MailBoxFolder, Integer> customizeQuery(QueryBuilder<MailBoxFolder, Integer> builder) {
        return super.customizeQuery(builder).orderBy(orderColumn, true);
    }

    @Override
    protected Where<MailBoxFolder, Integer> customizeWhere(Where<MailBoxFolder, Integer> where) throws SQLException {
        // Uses isNull for the owner condition, joined with and() after the base class's account
        // condition.
        return super.customizeWhere(where).and().isNull("owner");
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
