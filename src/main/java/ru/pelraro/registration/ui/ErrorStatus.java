package ru.pelraro.registration.ui;

import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import java.util.Locale;

/**
 * Why the registration server refused a field or a request.
 */
public enum ErrorStatus {
    REQUIRED(R.string.reg_error_required),
    INVALID(R.string.reg_error_invalid),
    INVALID_END,
    EXISTS(R.string.reg_err_email_already_exists),
    WEAK,
    DIGISTS,
    ASUSERNAME,
    ASSECRET,
    PASSWORD_LIKE_USERNAME,
    REACHED_ACCOUNTS,
    CHILD_LIMIT_EXCEEDED,
    ACCESS_DENIED,
    METHOD_UNAVAILABLE,
    LIMIT_EXCEED(R.string.reg_err_network_limit_exceeded),
    LIMIT_EXCEED_MIN(R.string.reg_err_network_limit_exceeded),
    SERVER_UNAVAILABLE,
    SERVERERROR;

    @StringRes
    private final int errorMsg;

    ErrorStatus() {
        this(R.string.unknown_error);
    }

    ErrorStatus(@StringRes int errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The message shown to the user for this status.
     */
    @StringRes
    public int getErrorMsg() {
        return errorMsg;
    }

    /**
     * The status as the server writes it, in lower case.
     */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
