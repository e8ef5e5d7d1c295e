package ru.pelraro.ui.fragments.utils;

import android.content.Context;

import java.util.concurrent.Callable;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.safeutils.Handler;

/**
 * Runs code that touches a WebView. Creating a WebView throws when the system WebView is missing
 * or being updated; such a failure goes to the error handler instead of crashing the caller.
 */
public final class WebViewUtil {

    private static final Log LOG = Log.getLog(WebViewUtil.class);

    private WebViewUtil() {
    }

    public static Runner withActivity(Context context) {
        return new Runner();
    }

    public static Runner createSafeRunner(Context context) {
        return new Runner();
    }

    public static Runner from(Context context) {
        return new Runner();
    }

    public static class Runner {

        public <T> Action<T> create(Callable<T> action) {
            return new Action<>(action);
        }

        public <T> Action<T> withAction(Callable<T> action) {
            return new Action<>(action);
        }
    }

    public static class Action<T> {
        private final Callable<T> action;
        private Handler<Throwable, T> errorHandler;

        Action(Callable<T> action) {
            this.action = action;
        }

        public Action<T> onFailure(Handler<Throwable, T> handler) {
            errorHandler = handler;
            return this;
        }

        public Action<T> withErrorHandler(Handler<Throwable, T> handler) {
            return onFailure(handler);
        }

        public Action<T> onError(Handler<Throwable, T> handler) {
            return onFailure(handler);
        }

        public T get() {
            try {
                return action.call();
            } catch (Throwable throwable) {
                LOG.w("WebView action failed", throwable);
                if (errorHandler == null) {
                    throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
                }
                return errorHandler.call(throwable);
            }
        }

        public T run() {
            return get();
        }

        public T execute() {
            return get();
        }
    }
}
