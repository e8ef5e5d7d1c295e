/*
 * Updates the state of one saved send-message parameter row and stores an error message and,
 * optionally, an error status on it. The Params object carries the row id, the new state and the
 * two optional strings. execute3 runs two updates on the same row in order. A builder update
 * changes the state column, and a raw SQL update sets sending_error_message and, when the status
 * is non-empty, _id_error_status.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

/**
 * The row is selected by its primary key, taken from Params.getRowId.
 */
public class ChangeMessagePersistParamsStateCmd extends DatabaseCommandBase<ChangeMessagePersistParamsStateCmd.Params, SendMessagePersistParamsImpl, Long> {

    public static class Params {
        private final SendMessageState mState;
        private final String mErrorMessage;
        private final String mIdStatus;
        private final Long mRowId;

        /**
         * Leaves both the error message and the id status null, so the raw update gets a null
         * message and the status column is left out.
         */
        public Params(Long rowId, SendMessageState state) {
            this(rowId,state, null, null);
        }

        public Params(Long rowId, SendMessageState state, String errorMessage, String idStatus) {
            mRowId = rowId;
            mState = state;
            mErrorMessage = errorMessage;
            mIdStatus = idStatus;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }

        public String getIdStatus() {
            return mIdStatus;
        }

        public Long getRowId() {
            return mRowId;
        }

        public SendMessageState getState() {
            return mState;
        }

        /**
         * Two Params are equal when all four fields match, with null-safe comparison of the
         * strings and the row id.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;

            Params params = (Params) o;

            if (mState != params.mState) return false;
            if (mErrorMessage != null ? !mErrorMessage.equals(params.mErrorMessage) : params.mErrorMessage != null)
                return false;
            if (mIdStatus != null ? !mIdStatus.equals(params.mIdStatus) : params.mIdStatus != null)
                return false;
            return mRowId != null ? mRowId.equals(params.mRowId) : params.mRowId == null;
        }

        /**
         * Combines the same four fields as equals with the usual 31 multiplier, using 0 for null.
         */
        @Override
        public int hashCode() {
            int result = mState != null ? mState.hashCode() : 0;
            result = 31 * result + (mErrorMessage != null ? mErrorMessage.hashCode() : 0);
            result = 31 * result + (mIdStatus != null ? mIdStatus.hashCode() : 0);
            result = 31 * result + (mRowId != null ? mRowId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mState=" + mState +
                    ", mErrorMessage='" + mErrorMessage + '\'' +
                    ", mIdStatus='" + mIdStatus + '\'' +
                    ", mRowId=" + mRowId +
                    '}';
        }
    }

    public ChangeMessagePersistParamsStateCmd(Context context, Params params) {
        super(context, SendMessagePersistParamsImpl.class, params);
    }

    /**
     * The returned count comes only from the state update; the row count of the raw error-message
     * update is discarded.
     */
    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> execute3(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        UpdateBuilder<SendMessagePersistParamsImpl, Long> updateBuilder = dao.updateBuilder();
        updateBuilder.where().idEq(getParams().getRowId());
        updateBuilder.updateColumnValue("state", getParams().getState());
        int result = updateBuilder.update();
        // The argument order must match the placeholders in the SQL: error message, then optional
        // status, then row id.
        String [] args = buildUpdateArgs();
        // For example, with idStatus "E1" the SQL becomes UPDATE `send_message_persist_parameters`
        // SET `sending_error_message`=?, `_id_error_status`=? WHERE `id`=? and the args are
        // {message, "E1", rowId}. With an empty status the middle column and argument are both
        // absent.
        String sql = appendErrorStatus(new StringBuilder().append("UPDATE `").append("send_message_persist_parameters").append("` ")
                .append("SET `").append("sending_error_message").append("`=?")).append(" WHERE `id`=?").toString();
        dao.updateRaw(sql, args);
        return new AsyncDbHandler.CommonResponse<>(result);
    }

    private StringBuilder appendErrorStatus(StringBuilder builder) {
        // The status column is added only when idStatus is non-empty, the same check that
        // buildUpdateArgs uses to add its argument.
        if (TextUtils.isEmpty(getParams().getIdStatus())) {
            return builder;
        }
        return builder.append(", `").append("_id_error_status").append("`=?");
    }

    private String[] buildUpdateArgs() {
        // The last argument is the row id of the WHERE clause
        String rowId = String.valueOf(getParams().getRowId());
        if (TextUtils.isEmpty(getParams().getIdStatus())) {
            return new String[]{getParams().getErrorMessage(), rowId};
        } else {
            return new String[]{getParams().getErrorMessage(), getParams().getIdStatus(), rowId};
        }
    }
}
