/*
 * Counts all stored push filter action rows and returns the number in a response. It takes no
 * parameters and, unlike the sibling commands, does not select an executor itself.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.logic.pushfilters.PushFilterActionEntity;

public class GetPushFilterActionsCountCommand extends DatabaseCommandBase<Void, PushFilterActionEntity, Long> {

    public GetPushFilterActionsCountCommand(Context context) {
        super(context, PushFilterActionEntity.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterActionEntity, Long> execute3(@NonNull Dao<PushFilterActionEntity, Long> dao) throws SQLException {
        // countOf counts every row of the table, with no filter.
        long count = dao.countOf();
        return new AsyncDbHandler.CommonResponse<>(count);
    }
}
