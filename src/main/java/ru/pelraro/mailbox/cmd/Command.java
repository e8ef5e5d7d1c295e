package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

/**
 * A unit of work with parameters P and result R. execute() picks an executor through
 * selectCodeExecutor() and runs onExecute() there; the value returned by onExecute() becomes the
 * command's result. Two commands are equal when they are of the same class with equal params.
 */
public abstract class Command<P, R> {

    private final P mParams;
    private R mResult;
    private volatile boolean mCancelled;

    public Command(P params) {
        mParams = params;
    }

    public P getParams() {
        return mParams;
    }

    public synchronized R getResult() {
        return mResult;
    }

    public synchronized void setResult(R result) {
        mResult = result;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /**
     * Marks the command as cancelled; onExecute implementations check isCancelled() to stop early.
     */
    public void cancel() {
        if (!mCancelled) {
            mCancelled = true;
            onCancelled();
        }
    }

    protected void onCancelled() {
    }


    @Nullable
    protected abstract R onExecute(ExecutorSelector selector) throws Exception;

    protected abstract CommandExecutor selectCodeExecutor(ExecutorSelector selector);

    /**
     * Called on the executing thread after the result has been set.
     */
    protected void onExecutionComplete() {
    }

    protected ReusePolicy getReusePolicy() {
        return new ReusePolicy.Unique();
    }

    public Priority getPriority() {
        return Priority.MEDIUM;
    }

    /**
     * Runs the command on the executor the command selects, returning its future.
     */
    public ObservableFuture<R> execute(final ExecutorSelector selector) {
        return selectCodeExecutor(selector).submit(getReusePolicy(), getPriority(), new Callable<R>() {
            @Override
            public R call() throws Exception {
                return executeInPlace(selector);
            }
        });
    }

    /**
     * Same as execute(selector), at the given priority instead of the command's own.
     */
    public ObservableFuture<R> execute(final ExecutorSelector selector, Priority priority) {
        return selectCodeExecutor(selector).submit(getReusePolicy(), priority, new Callable<R>() {
            @Override
            public R call() throws Exception {
                return executeInPlace(selector);
            }
        });
    }

    /**
     * Runs onExecute on the current thread and stores its value as the result; the result handed
     * back is the one stored once onExecutionComplete has run (it may set the final one).
     */
    R executeInPlace(ExecutorSelector selector) throws Exception {
        try {
            setResult(onExecute(selector));
        } finally {
            onExecutionComplete();
        }
        return getResult();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Command<?, ?> command = (Command<?, ?>) o;
        return mParams != null ? mParams.equals(command.mParams) : command.mParams == null;
    }

    @Override
    public int hashCode() {
        return mParams != null ? mParams.hashCode() : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{params=" + mParams + '}';
    }
}
