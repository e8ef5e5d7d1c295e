package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.network.AccountAndIDParams;

public class SelectMessageCommand extends DatabaseCommandBase<AccountAndIDParams<String>, MailMessage, String> {

    public SelectMessageCommand(Context context, AccountAndIDParams<String> params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
        // Matching on account too keeps a message id from one account from returning another
        // account's row.
        MailMessage result = dao.queryBuilder()
                .where()
                .eq("_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount())
                .queryForFirst();
        // The count is 1 when found and 0 when no row matches, with a null entity.
        return new AsyncDbHandler.CommonResponse<>(result, result != null ? 1 : 0);
    }
}
