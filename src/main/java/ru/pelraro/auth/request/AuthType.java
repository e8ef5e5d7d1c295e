package ru.pelraro.auth.request;

/**
 * How an account signs in, as the auth server reports it.
 */
public enum AuthType {
    PASSWORD,
    SMS,
    PUSH;

    public static AuthType from(String value) {
        for (AuthType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return PASSWORD;
    }
}
