/*
 * Wraps Context.registerReceiver and unregisterReceiver in Request objects that make the call only
 * when execute runs. Unlike BaseRequestImpl, RequestImpl keeps no error handler: onError2 and
 * onErrorReturn2 return the request unchanged. Its execute prints the stack trace of any runtime
 * failure and returns null.
 */
package ru.pelraro.utils.safeutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ContextUtil {

    public static RequestInitiator createInitiator(Context context) {
        return new RequestInitiatorImpl(context);
    }

    public interface RequestInitiator {
        Request<Intent> registerReceiver(BroadcastReceiver receiver, IntentFilter filter);

        Request<Void> unregisterReceiver(BroadcastReceiver receiver);
    }

    private abstract static class RequestImpl<T, V> implements Request<T> {

        private final V argument;

        public RequestImpl(V argument) {
            this.argument = argument;
        }

        @Override
        public T execute() {
            try {
                return doRequest(argument);
            } catch (RuntimeException e) {
                // For registerReceiver, null therefore means either a failure or no sticky intent
                // matching the filter. unregisterReceiver returns null in both cases.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Request<T> onError2(Handler<Throwable, T> handler) {
            return this;
        }

        @Override
        public Request<T> onErrorReturn2(T response) {
            return this;
        }

        protected abstract T doRequest(V argument);
    }

    private static class RequestInitiatorImpl implements RequestInitiator {

        private final Context context;

        public RequestInitiatorImpl(Context context) {
            this.context = context;
        }

        @Override
        public Request<Intent> registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter) {
            // The context is read through getContext when the request is built, and the receiver
            // and filter are captured for each execute call.
            return new RequestImpl<Intent, Context>(getContext()) {
                @Override
                protected Intent doRequest(Context context) {
                    return context.registerReceiver(receiver, filter);
                }
            };
        }

        @Override
        public Request<Void> unregisterReceiver(final BroadcastReceiver receiver) {
            return new RequestImpl<Void, Context>(getContext()) {
                @Override
                protected Void doRequest(Context context) {
                    // Android throws IllegalArgumentException here for a receiver that is not
                    // registered, and RequestImpl's execute catches it.
                    context.unregisterReceiver(receiver);
                    return null;
                }
            };
        }

        protected Context getContext() {
            return context;
        }
    }
}
