package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.data.entities.RemovedAttachedFileIndex;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

/**
 * Stores a message queued for sending together with its attachments, removed attachment indexes
 * and money attaches, in one transaction.
 */
public class InsertSendMessageParamsCmd extends DatabaseCommandBase<SendMessagePersistParamsImpl, SendMessagePersistParamsImpl, Long> {

    public InsertSendMessageParamsCmd(Context context, SendMessagePersistParamsImpl params) {
        super(context, SendMessagePersistParamsImpl.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(@NonNull final Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        final SendMessagePersistParamsImpl params = getParams();
        int created = TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int rows = dao.create(params);
                Dao<AttachPersistInfo, Long> attachDao = getDao2(AttachPersistInfo.class);
                for (AttachPersistInfo info : params.getAttachInfos()) {
                    info.setSendMessagePersistParams(params);
                    attachDao.create(info);
                }
                Dao<RemovedAttachedFileIndex, Long> removedDao = getDao2(RemovedAttachedFileIndex.class);
                for (RemovedAttachedFileIndex index : params.getRemovedAttachedFileIndexes()) {
                    index.setSendMessagePersistParams(params);
                    removedDao.create(index);
                }
                Dao<AttachMoney, Integer> moneyDao = getDao2(AttachMoney.class);
                for (AttachMoney money : params.getMoneyAttaches()) {
                    money.setPersistParams(params);
                    moneyDao.createOrUpdate(money);
                }
                return rows;
            }
        });
        return new AsyncDbHandler.CommonResponse<>(params, created);
    }
}
