/*
 * Immutable RequestError values made only through static factories, because the constructor is
 * private. In the fixed factories the code is an Android string resource id for the user-facing
 * text and the name is a short key.
 */
package ru.pelraro.logic.content;

import com.fly.app.mail.R;

public class RequestErrorImpl implements RequestError {

    private final int code;
    private final String name;
    private final Type type;

    private RequestErrorImpl(int code, String name, Type type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public static RequestError createUnableToComplete() {
        return new RequestErrorImpl(R.string.unable_to_complete_request, "request_error", Type.BASE);
    }

    /**
     * Code and name are taken from the caller as given, so the code need not be a resource id; the
     * type is always BASE.
     */
    public static RequestError create(int code, String message) {
        return new RequestErrorImpl(code, message, Type.BASE);
    }

    public static RequestError createAttemptsExceeded() {
        return new RequestErrorImpl(R.string.reg_err_network_limit_exceeded, "request_error", Type.ATTEMPTS_EXCEEDED);
    }

    public static RequestError createTimeout() {
        return new RequestErrorImpl(R.string.request_timed_out, "connection_timeout", Type.BASE);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Type getType() {
        return type;
    }
}
