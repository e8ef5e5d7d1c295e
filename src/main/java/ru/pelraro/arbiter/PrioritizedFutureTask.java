/*
 * Observable future task with a mutable priority, MEDIUM by default, and at most one update
 * listener. update changes the priority and tells the listener the previous value, whereas
 * setPriority changes it without telling anyone.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.Callable;

import ru.pelraro.mailbox.cmd.ObservableFutureTask;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.utils.datastructures.PriorityUpdateListener;

public class PrioritizedFutureTask<R> extends ObservableFutureTask<R> implements PriorityRunnable {

    private Priority mPriority = Priority.MEDIUM;
    private PriorityUpdateListener<Priority, PriorityRunnable> mListener;

    public PrioritizedFutureTask(Callable<R> callable) {
        super(callable);
    }

    @Override
    public void removePriorityUpdateListener(PriorityUpdateListener<Priority, PriorityRunnable> listener) {
        // Clears the listener only when it equals the one passed in, so removing a stale listener
        // leaves a newer one in place.
        if (mListener != null && mListener.equals(listener)) {
            mListener = null;
        }
    }

    @Override
    public void setPriority(Priority priority) {
        mPriority = priority;
    }

    @Override
    public Priority getPriority() {
        return mPriority;
    }

    public void update(Priority newPriority) {
        Priority oldPriority = mPriority;
        mPriority = newPriority;
        if (mListener != null) {
            mListener.onPriorityUpdated(oldPriority, this);
        }
    }

    @Override
    public void setPriorityUpdateListener(PriorityUpdateListener<Priority, PriorityRunnable> mListener) {
        this.mListener = mListener;
    }
}
