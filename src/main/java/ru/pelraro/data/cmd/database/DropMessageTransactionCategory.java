/*
 * Resets the transaction category of one message to NO_CATEGORIES, matching on both account and
 * message id, and returns the number of rows changed. The params type is raw, so the type of the
 * entity id is not checked. The protected constructor passes null for context, entity class and
 * params.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.network.AccountAndIDParams;

public class DropMessageTransactionCategory extends DatabaseCommandBase<AccountAndIDParams, MailMessage, String> {

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
        UpdateBuilder<MailMessage, String> builder = dao.updateBuilder();
        // updateColumnValue returns the builder itself, so the where clause is attached to the
        // same statement that update() runs.
        builder
                .updateColumnValue("transaction_category", MailItemTransactionCategory.NO_CATEGORIES)
                .where()
                .eq("account", getParams().getAccount())
                .and()
                .eq("_id", getParams().getEntityId());
        int count = builder.update();
        return new AsyncDbHandler.CommonResponse<>(count);
    }

    protected DropMessageTransactionCategory() {
        super(null, null, null);
    }

}
