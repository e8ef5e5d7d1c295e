/*
 * Queues one sync action as a row holding its SyncActionType stored by enum name, an integer
 * action id, the account login and an undo flag that defaults to false. The three-argument
 * constructor leaves the flag false; the four-argument one delegates to it and then sets the flag.
 * ORMLite uses the empty constructor. Equality and hashing use the four content fields and skip
 * the generated row id, so a stored row and a new instance with the same content compare equal.
 */
package ru.pelraro.data.entities.sync;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.sync.SyncActionType;

@DatabaseTable(tableName = PendingSyncAction.TABLE_NAME)
public class PendingSyncAction implements BaseColumns, Identifier<Integer>, Serializable {

    public static final String TABLE_NAME = "pending_sync_actions";
    public static final String COL_NAME_ACTION_ID = "action_id";
    public static final String COL_NAME_ACTION_TYPE = "action_type";
    public static final String COL_NAME_LOGIN = "login";
    /**
     * Marks whether the action should be undone.
     */
    public static final String COL_NAME_STATUS_UNDO = "status_undo";

    @SuppressWarnings("unused")
    @DatabaseField(columnName = "id", generatedId = true)
    private int mId;

    @DatabaseField(columnName = COL_NAME_STATUS_UNDO, canBeNull = false)
    private boolean mStatusUndo = false;

    /**
     * ENUM_STRING stores the constant's name. Rows saved under a name that no longer exists in
     * SyncActionType will not map back to a constant.
     */
    @DatabaseField(columnName = COL_NAME_ACTION_TYPE, canBeNull = false, dataType = DataType.ENUM_STRING)
    private SyncActionType mActionType;

    @DatabaseField(columnName = COL_NAME_ACTION_ID, canBeNull = false)
    private int mActionId;

    @DatabaseField(columnName = COL_NAME_LOGIN, canBeNull = false)
    private String mLogin;

    public PendingSyncAction(SyncActionType actionType, int actionId, String login) {
        mActionType = actionType;
        mActionId = actionId;
        mLogin = login;
    }

    public PendingSyncAction(SyncActionType actionType, int actionId, String login, boolean statusUndo) {
        this(actionType, actionId, login);
        mStatusUndo = statusUndo;
    }

    @SuppressWarnings("unused")
    public PendingSyncAction() {
    }

    public int getActionId() {
        return mActionId;
    }

    public SyncActionType getActionType() {
        return mActionType;
    }

    @Override
    public Integer getId() {
        return mId;
    }

    public String getLogin() {
        return mLogin;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        // Objects.hash boxes the int and the boolean.
        return Objects.hash(mActionType, mActionId, mLogin, mStatusUndo);
    }

    public boolean isStatusUndo() {
        return mStatusUndo;
    }

    @Override
    public void setId(Integer id) {
        mId = id;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PendingSyncAction that = (PendingSyncAction) o;
        // The enum is compared with == because each constant is a single instance. The login goes
        // through Objects.equals, so two null logins match.
        return mActionId == that.mActionId &&
                mStatusUndo == that.mStatusUndo &&
                mActionType == that.mActionType &&
                Objects.equals(mLogin, that.mLogin);
    }
}
