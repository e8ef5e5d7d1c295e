/*
 * Translates a MarkOperation into the two strings that describe a mark change: an action, "set" or
 * "unset", and a mark, "unread" or "flagged". fromMarkOperation picks the constant, and getAction
 * and getMark read its two fields.
 */
package ru.pelraro.data.cmd.database.sync;

import androidx.annotation.NonNull;

import ru.pelraro.logic.cmd.MarkOperation;

public enum MarkSyncOperation {
    SET_UNREAD("set", "unread"),
    UNSET_UNREAD("unset", "unread"),
    SET_FLAGGED("set", "flagged"),
    UNSET_FLAGGED("unset", "flagged");

    private final String mAction;
    private final String mMark;

    MarkSyncOperation(String action, String mark) {
        mAction = action;
        mMark = mark;
    }

    /**
     * Each of the four listed values returns its constant. Any other value reaches the throw. A
     * null argument makes the switch itself throw NullPointerException.
     */
    public static MarkSyncOperation fromMarkOperation(@NonNull MarkOperation operation) {
        switch (operation) {
            case UNREAD_UNSET:
                return UNSET_UNREAD;

            case UNREAD_SET:
                return SET_UNREAD;

            case FLAG_UNSET:
                return UNSET_FLAGGED;

            case FLAG_SET:
                return SET_FLAGGED;
        }
        //Недостижимый кейс, нужно только для ошибки компиляции
        throw new IllegalArgumentException("Should not be thrown");
    }

    public String getAction() {
        return mAction;
    }

    public String getMark() {
        return mMark;
    }
}
