/*
 * Loads the stored outgoing-message parameter rows used for notifications, newest id first,
 * leaving out rows whose state is SENDING_EXCEPTION_ERROR, EDIT or OUTDATED. Only the columns
 * named in getColumnNames are read. The command takes no input, and execute3 wraps the matched
 * list in a CommonResponse.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public class SelectSendMessageParamsForNotifications extends DatabaseCommandBase<Void, SendMessagePersistParamsImpl, Long> {
    public SelectSendMessageParamsForNotifications(Context context) {
        // The query needs no input, so the params slot is null.
        super(context, SendMessagePersistParamsImpl.class, null);
    }

    /**
     * Only these columns are selected. Fields outside this list are not read from the row and keep
     * whatever the entity gives them by default.
     */
    private String[] getColumnNames() {
        return new String[] {
                "account",
                "cc",
                "bcc",
                "to",
                "subject",
                "generated_param_id",
                "state",
                "sending_error_message",
                "send_message_type" };
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(final Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        // orderBy("id", false) sorts descending, so the highest id comes first. notIn keeps every
        // other SendMessageState, such as PENDING, SENDING and the skippable error states.
        final List<SendMessagePersistParamsImpl> sendParams =
                dao.queryBuilder()
                        .selectColumns(getColumnNames())
                        .orderBy("id", false)
                        .where()
                        .notIn("state", SendMessageState.SENDING_EXCEPTION_ERROR,
                                SendMessageState.EDIT,
                                SendMessageState.OUTDATED)
                        .query();
        return new AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long>(sendParams);
    }
}
