/*
 * Loads one stored outgoing-message parameter row, selected by the id passed to the constructor.
 * The row is loaded through the inherited loadHeavyEntity helper, and the entity it returns is
 * wrapped in a CommonResponse.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public class SelectSendMessagePersistParamsById extends LoadSendMessagePersistParamsCmd<Long> {

    public SelectSendMessagePersistParamsById(Context context, Long params) {
        super(context, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(final Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        final QueryBuilder<SendMessagePersistParamsImpl, Long> queryBuilder = dao.queryBuilder();

        // The where clause matches the "id" column against the constructor's Long param and is
        // handed to the parent's loader.
        SendMessagePersistParamsImpl sendParams = loadHeavyEntity(dao, queryBuilder.where().eq("id", getParams()));

        // Returns the single loaded entity instead of a list.
        return new AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long>(sendParams);
    }

}
