/*
 * Moves every saved send-message parameter row in the OUTDATED state back to PENDING in a single
 * update and reports how many rows changed.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public class MarkAllOutdatedMailsAsPendingCmd extends DatabaseCommandBase<Void, SendMessagePersistParamsImpl, Long>{

    public MarkAllOutdatedMailsAsPendingCmd(Context context) {
        super(context, SendMessagePersistParamsImpl.class, null);
    }

    /**
     * A single UPDATE with a WHERE on state, so rows in any other state are left untouched.
     */
    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        UpdateBuilder<SendMessagePersistParamsImpl, Long> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("state", SendMessageState.PENDING)
                .where()
                .eq("state", SendMessageState.OUTDATED);
        return new AsyncDbHandler.CommonResponse<>(updateBuilder.update());
    }
}
