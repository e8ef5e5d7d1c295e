package ru.pelraro.utils.safeutils;

/**
 * A deferred call: set an error handler, then call execute().
 */
public interface Request<T> {
    T execute();

    Request<T> onError2(Handler<Throwable, T> handler);

    /**
     * Makes execute() return this value on a runtime failure.
     */
    Request<T> onErrorReturn2(T response);
}
