/*
 * Lists folders of all accounts, leaving out drafts, sent, spam, trash and child trash folders,
 * and sorts them by the index column in ascending order. It takes no parameters and runs on the
 * database executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FolderType;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class GetFoldersMultiaccCommand extends DatabaseCommandBase<Void, MailBoxFolder, Integer> {

    public GetFoldersMultiaccCommand(Context context) {
        super(context, MailBoxFolder.class, null);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        QueryBuilder<MailBoxFolder, Integer> builder = dao.queryBuilder();
        Where<MailBoxFolder, Integer> where = builder.where();
        // Each ne call adds a clause to the builder, and and() with five arguments joins those
        // five into one condition. A folder passes only when its type differs from all of them.
        try {
            where.and(
                    where.ne("type", FolderType.DRAFTS.getType()),
                    where.ne("type", FolderType.SENT.getType()),
                    where.ne("type", FolderType.SPAM.getType()),
                    where.ne("type", FolderType.TRASH.getType()),
                    where.ne("type", FolderType.CHILD_TRASH.getType())
            );
        } catch (SQLException e) {
            // A failure here is only printed, and the query below still runs.
            e.printStackTrace();
        }
        // Rows come back ordered by the index column, lowest first, with all accounts mixed
        // together.
        builder.orderBy("index", true);
        return new AsyncDbHandler.CommonResponse<>(builder.query());
    }
}
