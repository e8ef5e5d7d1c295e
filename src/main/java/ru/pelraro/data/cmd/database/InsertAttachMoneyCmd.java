/*
 * Saves a money attachment, replacing any stored row with the same transaction id instead of
 * adding another. The lookup by tr_id supplies the existing generated id, so createOrUpdate
 * updates that row. The response carries the saved entity and the number of rows changed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

public class InsertAttachMoneyCmd extends DatabaseCommandBase<AttachMoney, AttachMoney, Integer> {
    public InsertAttachMoneyCmd(Context context, AttachMoney attachMoney) {
        super(context, AttachMoney.class, attachMoney);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> execute3(Dao<AttachMoney, Integer> dao) throws SQLException {
        AttachMoney attachMoney = getParams().copy();

        AttachMoney currentAttachMoney = dao.queryBuilder().where()
                .eq("tr_id", attachMoney.getTransactionId())
                .queryForFirst();

        if (currentAttachMoney != null) {
            // Without the found id, createOrUpdate would create a second row for the same
            // transaction.
            attachMoney.setGeneratedId(currentAttachMoney.getGeneratedId());
        }

        Dao.CreateOrUpdateStatus createOrUpdateStatus = dao.createOrUpdate(attachMoney);
        return new AsyncDbHandler.CommonResponse<>(attachMoney, createOrUpdateStatus.getNumLinesChanged());
    }
}
