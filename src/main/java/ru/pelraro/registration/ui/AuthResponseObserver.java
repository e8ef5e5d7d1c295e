/*
 * Adapts future completion callbacks to a receiver held only by a weak reference, so a screen can
 * be collected while a request is still running. While the receiver is reachable, onDone sends an
 * OK status to handleOkResult and any other result to handleErrorResponse, and onCancelled calls
 * handleCancelled. Once the receiver has been collected, both of these callbacks do nothing.
 */
package ru.pelraro.registration.ui;

import java.lang.ref.WeakReference;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;

public abstract class AuthResponseObserver<T, R> implements ObservableFuture.Observer<R> {
    private final WeakReference<T> mResultReceiver;

    public AuthResponseObserver(WeakReference<T> resultReceiver) {
        mResultReceiver = resultReceiver;
    }

    @Override
    public void onCancelled() {
        T requestReceiver = mResultReceiver.get();
        if (requestReceiver != null) {
            handleCancelled(requestReceiver);
        }
    }

    protected abstract void handleCancelled(T receiver);

    @Override
    public void onError(Exception e) {
        // Exceptions are not routed to the receiver: they are rethrown unchecked on the calling
        // thread, whether or not the receiver still exists.
        throw new RuntimeException(e);
    }

    protected abstract void handleOkResult(T receiver, CommandStatus.OK result);

    protected abstract void handleErrorResponse(T receiver, R result);

    @Override
    public void onDone(R result) {
        T requestReceiver = mResultReceiver.get();
        if (requestReceiver != null) {
            if (result instanceof CommandStatus.OK) {
                handleOkResult(requestReceiver, (CommandStatus.OK) result);
            } else {
                handleErrorResponse(requestReceiver, result);
            }
        }
    }
}
