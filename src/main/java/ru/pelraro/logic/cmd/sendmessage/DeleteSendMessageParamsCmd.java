/*
 * Deletes one saved send-message parameter row, identified by its id, along with the rows linked
 * to it. Three helpers run before the main delete. They remove attach infos and removed-attach
 * indexes that reference the id through send_params_id, and they clear the
 * send_mail_persist_params link on money attaches. The response carries the number of parameter
 * rows deleted.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.data.entities.RemovedAttachedFileIndex;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public class DeleteSendMessageParamsCmd  extends DatabaseCommandBase<Long, SendMessagePersistParamsImpl, Long> {

    public DeleteSendMessageParamsCmd(Context context, Long paramsId) {
        super(context, SendMessagePersistParamsImpl.class, paramsId);
    }

    /**
     * Removes every AttachPersistInfo row whose send_params_id equals the command's id.
     */
    private void deleteAttachInfos() throws SQLException {
        Dao<AttachPersistInfo, Long> attachInfoDao = getDao2(AttachPersistInfo.class);
        DeleteBuilder<AttachPersistInfo, Long> deleteBuilder = attachInfoDao.deleteBuilder();
        deleteBuilder.where().eq("send_params_id", getParams());
        deleteBuilder.delete();
    }

    /**
     * Removes every RemovedAttachedFileIndex row whose send_params_id equals the command's id.
     */
    private void deleteRemovedAttachIndexes() throws SQLException {
        Dao<RemovedAttachedFileIndex, Long> indexDao = getDao2(RemovedAttachedFileIndex.class);
        DeleteBuilder<RemovedAttachedFileIndex, Long> deleteBuilder = indexDao.deleteBuilder();
        deleteBuilder.where().eq("send_params_id", getParams());
        deleteBuilder.delete();
    }

    /**
     * Money attach rows are kept; only their link to this parameter row is set to null.
     */
    private void clearMoneyAttachParams() throws SQLException {
        Dao<AttachMoney, Long> moneyDao = getDao2(AttachMoney.class);
        UpdateBuilder<AttachMoney, Long> moneyFlushBuilder = moneyDao.updateBuilder();
        moneyFlushBuilder.where().eq("send_mail_persist_params", getParams());
        moneyFlushBuilder.updateColumnValue("send_mail_persist_params", null);
        moneyFlushBuilder.update();
    }

    /**
     * The dependent rows are handled first, so no row still refers to the id once deleteById
     * removes the parameter row.
     */
    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        deleteAttachInfos();
        deleteRemovedAttachIndexes();
        clearMoneyAttachParams();
        return new AsyncDbHandler.CommonResponse<>(dao.deleteById(getParams()));
    }
}
