/*
 * Marks saved send-message parameters as OUTDATED when they are still PENDING or in
 * SENDING_EXCEPTION_ERROR and were created at or before a boundary derived from a timeout. The
 * response carries the number of rows changed.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.utils.TimeUtils;

public class MarkOutdatedSendingMailsCmd extends DatabaseCommandBase<Long, SendMessagePersistParamsImpl, Long> {

    /**
     * The timeout is given in seconds and stored in milliseconds; for example, 3600 becomes
     * 3,600,000.
     */
    public MarkOutdatedSendingMailsCmd(Context context, long timeout) {
        super(context, SendMessagePersistParamsImpl.class, TimeUnit.SECONDS.toMillis(timeout));
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        UpdateBuilder<SendMessagePersistParamsImpl, Long> builder = dao.updateBuilder();
        // With a one-hour timeout, start is the current time minus 3,600,000 ms, and
        // TimeUtils.startOfDay of that value becomes the create_date bound.
        long start = System.currentTimeMillis() - getParams();
        long startOfDay = TimeUtils.startOfDay(start);
        builder.updateColumnValue("state", SendMessageState.OUTDATED);
        // Rows in any other state, such as EDIT or OUTDATED itself, are never changed, and the
        // bound is inclusive (le).
        builder.where()
                .in("state", SendMessageState.PENDING, SendMessageState.SENDING_EXCEPTION_ERROR)
                .and()
                .le("create_date", startOfDay);
        return new AsyncDbHandler.CommonResponse<>(builder.update());
    }
}
