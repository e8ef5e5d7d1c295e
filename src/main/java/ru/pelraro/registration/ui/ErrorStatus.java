package ru.pelraro.registration.ui;

/**
 * Why the registration server refused a field or a request.
 */
public enum ErrorStatus {
    REQUIRED,
    INVALID,
    INVALID_END,
    EXISTS,
    WEAK,
    DIGISTS,
    ASUSERNAME,
    ASSECRET,
    PASSWORD_LIKE_USERNAME,
    REACHED_ACCOUNTS,
    CHILD_LIMIT_EXCEEDED,
    ACCESS_DENIED,
    METHOD_UNAVAILABLE,
    LIMIT_EXCEED,
    LIMIT_EXCEED_MIN,
    SERVER_UNAVAILABLE,
    SERVERERROR
}
