/*
 * Lists header event error kinds, each fixed at declaration as a command error or not; the first
 * four are command errors and the other five are not.
 */
package ru.pelraro.logic.content;

public enum HeaderEventError {
    IMAP_ACTIVATION_NOT_READY(true),
    ERROR(true),
    ERROR_RETRY_LIMIT_EXCEEDED(true),
    NULL(true),
    CANCELED(false),
    NOT_MODIFIED(false),
    NOT_EXECUTED(false),
    FOLDER_ACCESS_DENIED(false),
    UNDEFINED(false);

    private final boolean mIsCommandError;

    HeaderEventError(boolean isCommandError) {
        mIsCommandError = isCommandError;
    }

    public boolean isCommandError() {
        return mIsCommandError;
    }
}
