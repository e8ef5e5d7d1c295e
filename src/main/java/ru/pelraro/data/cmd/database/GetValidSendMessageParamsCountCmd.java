/*
 * Counts the stored send-message parameter rows whose state is anything other than
 * SENDING_EXCEPTION_ERROR and returns that number in a CommonResponse. The command takes no
 * parameters, so the base class receives null.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageState;

public class GetValidSendMessageParamsCountCmd extends DatabaseCommandBase<Boolean, SendMessagePersistParamsImpl, Long> {
    public GetValidSendMessageParamsCountCmd(Context context) {
        super(context, SendMessagePersistParamsImpl.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        QueryBuilder<SendMessagePersistParamsImpl, Long> qb = dao.queryBuilder();
        // countOf returns a long, which is narrowed to int for the response constructor.
        final long count = qb.where().ne("state", SendMessageState.SENDING_EXCEPTION_ERROR).countOf();
        return new AsyncDbHandler.CommonResponse<>((int) count);
    }
}
