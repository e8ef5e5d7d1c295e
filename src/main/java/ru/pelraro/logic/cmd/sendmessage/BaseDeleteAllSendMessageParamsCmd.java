/*
 * Deletes every saved send-message parameter row that matches one filter value, together with its
 * attach info and removed-attach index rows. Subclasses supply the filter column, and the
 * command's parameter is the value matched against it. The command first reads only the ids of the
 * matching rows. It then deletes the child rows by those ids, and finally the parameter rows
 * themselves.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.data.entities.RemovedAttachedFileIndex;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

/**
 * P is the type of the filter value, which is compared with equality against the column returned
 * by getFilterColumn.
 */
public abstract class BaseDeleteAllSendMessageParamsCmd<P> extends DatabaseCommandBase<P, SendMessagePersistParamsImpl, Long> {

    public BaseDeleteAllSendMessageParamsCmd(Context context, P params) {
        super(context, SendMessagePersistParamsImpl.class, params);
    }

    /**
     * Works for any entity DAO, because it only needs a column name and a list of ids.
     */
    private void deleteWhereIn(Dao<?, Long> dao, String columnName, List<Long> ids) throws SQLException {
        DeleteBuilder<?, Long> builder = dao.deleteBuilder();
        builder.where().in(columnName, ids);
        builder.delete();
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        Dao<AttachPersistInfo, Long> attachInfosDao = getDao2(AttachPersistInfo.class);
        Dao<RemovedAttachedFileIndex, Long> removedAttachedFileIndexDao = getDao2(RemovedAttachedFileIndex.class);
        // Only the id column is selected, so each returned entity carries just its id and is used
        // solely to collect the keys.
        List<SendMessagePersistParamsImpl> sendMessagePersistParamsList =
                dao.queryBuilder()
                        .selectColumns("id")
                        .where()
                        .eq(getFilterColumn(), getParams())
                        .query();
        List<Long> paramsIds = new ArrayList<>();
        for (SendMessagePersistParamsImpl entity : sendMessagePersistParamsList) {
            paramsIds.add(entity.getId());
        }
        // Child rows that point at the parameter rows through send_params_id are removed first, so
        // none are left referring to a deleted parameter row.
        deleteWhereIn(attachInfosDao, "send_params_id", paramsIds);
        deleteWhereIn(removedAttachedFileIndexDao, "send_params_id", paramsIds);
        // The response count is the number of parameter rows that deleteIds reports as deleted.
        return new AsyncDbHandler.CommonResponse<>(dao.deleteIds(paramsIds));
    }

    /**
     * Must return a column of send_message_persist_parameters whose value is compared with the
     * command parameter.
     */
    protected abstract String getFilterColumn();
}
