package ru.pelraro.auth.sdk;

/**
 * Request codes of the sign-in SDK's screens, kept apart from the host app's own codes.
 */
enum RequestCodeOffset {
    LOGIN;

    private static final int BASE = 0xA100;

    int toRequestCode() {
        return BASE + ordinal();
    }
}
