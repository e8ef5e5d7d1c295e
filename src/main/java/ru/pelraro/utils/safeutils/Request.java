/*
 * Deferred operation with chainable error-handler setters and execute to run it. The default
 * methods only forward: onError and onErrorReturn to the suffixed abstract versions, and getResult
 * and perform to execute.
 */
package ru.pelraro.utils.safeutils;

public interface Request<T> {
    T execute();

    Request<T> onError2(Handler<Throwable, T> handler);

    Request<T> onErrorReturn2(T response);

    default Request<T> onError(Handler<Throwable, T> handler) {
        return onError2(handler);
    }

    default Request<T> onErrorReturn(T response) {
        return onErrorReturn2(response);
    }

    /**
     * Same as onErrorReturn: execute() gives this value on a runtime failure.
     */
    default Request<T> withDefault(T response) {
        return onErrorReturn2(response);
    }

    default T getResult() {
        return execute();
    }

    default T perform() {
        return execute();
    }
}
