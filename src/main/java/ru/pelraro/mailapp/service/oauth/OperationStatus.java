/*
 * Status codes shared by the service results and the client callback. Each code is a distinct
 * integer, and from looks one up, falling back to REMOTE_ERROR for any unknown code.
 */
package ru.pelraro.mailapp.service.oauth;

public enum OperationStatus {
    RESULT_OK(0),
    NO_ACCOUNTS(-2),
    ACCESS_DENIED(-1),
    REMOTE_ERROR(-3),
    MAIL_APP_ABSENT(-4),
    UNSUPPORTED_MAIL_APP(-5);

    private int mCode;

    OperationStatus(int code) {
        mCode = code;
    }

    static OperationStatus from(int code) {
        for (OperationStatus operationStatus : values()) {
            if (operationStatus.mCode == code) {
                return operationStatus;
            }
        }
        return REMOTE_ERROR;
    }

    public int getCode() {
        return mCode;
    }
}
