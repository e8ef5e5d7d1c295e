package ru.pelraro.mailbox.cmd;

/**
 * Completing listener which calls onComplete on onCancelled too
 *
 * @param <R> result type
 */
public abstract class CompleteObserver<R> implements ObservableFuture.Observer<R> {
    @Override
    public void onDone(R result) {
        onComplete();
    }

    @Override
    public void onCancelled() {
        onComplete();
    }

    @Override
    public void onError(Exception exception) {
        throw new RuntimeException(exception);
    }

    public abstract void onComplete();
}
