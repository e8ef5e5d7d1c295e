/*
 * Base for deferred requests that call doRequest on a fixed argument and route runtime failures to
 * an error handler. The handler is set through onError2 or onErrorReturn2, and both return this
 * for chaining. execute throws IllegalStateException until a handler is set.
 */
package ru.pelraro.utils.safeutils;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BaseRequestImpl")
public abstract class BaseRequestImpl<T, V> implements Request<T> {

    private static final Log LOG = Log.getLog(BaseRequestImpl.class);

    private final V argument;
    private Handler<Throwable, T> errorHandler;

    public BaseRequestImpl(V argument) {
        this.argument = argument;
    }

    @Override
    public T execute() {
        if (errorHandler == null) {
            throw new IllegalStateException("Use one of onError(...), onErrorReturn(...) and onErrorThrow(...) methods to set error handler");
        }
        try {
            // Only RuntimeExceptions are caught here, so subclasses that meet checked exceptions
            // pass them to handleError themselves.
            return doRequest(argument);
        } catch (RuntimeException e) {
            LOG.d("executeRequest , exc = " + e);
            return handleError(e);
        }
    }

    protected T handleError(Throwable throwable) {
        return errorHandler.call(throwable);
    }

    @Override
    public Request<T> onError2(Handler<Throwable, T> handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public Request<T> onErrorReturn2(final T response) {
        // The handler ignores the throwable, so every failure yields the same response, which may
        // be null.
        return onError2(new Handler<Throwable, T>() {
            @Override
            public T call(Throwable error) {
                return response;
            }
        });
    }

    protected abstract T doRequest(V argument);
}
