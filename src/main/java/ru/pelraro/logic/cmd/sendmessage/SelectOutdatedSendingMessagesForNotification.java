/*
 * Lists every saved send-message parameter row in the OUTDATED state, newest id first. Only the
 * columns needed to describe each message are read: account, recipients, subject, generated id,
 * state and error message.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public class SelectOutdatedSendingMessagesForNotification extends DatabaseCommandBase<Void, SendMessagePersistParamsImpl, Long> {

    public SelectOutdatedSendingMessagesForNotification(Context context) {
        super(context, SendMessagePersistParamsImpl.class, null);
    }

    /**
     * The id and the message bodies are not in this list, so those fields stay unset on the
     * returned entities.
     */
    private String[] getColumnNames() {
        return new String[]{
                "account",
                "cc",
                "bcc",
                "to",
                "subject",
                "generated_param_id",
                "state",
                "sending_error_message"
        };
    }

    /**
     * Descending id order puts the most recently created rows first.
     */
    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        QueryBuilder<SendMessagePersistParamsImpl, Long> builder = dao.queryBuilder();
        builder.selectColumns(getColumnNames());
        builder.orderBy("id", false).
                where()
                .eq("state", SendMessageState.OUTDATED);
        return new AsyncDbHandler.CommonResponse<>(builder.query());
    }
}
