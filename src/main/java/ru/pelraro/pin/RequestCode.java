package ru.pelraro.pin;

/**
 * Request codes of the PIN screens started for a result.
 */
public enum RequestCode {
    SET_PIN(4301),
    CHANGE_PIN(4302),
    GET_FINGERPRINT_PERMISSION(4303);

    private final int code;

    RequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
