/*
 * Passes a task's result to an OnSuccessListener on the given executor, but only on success;
 * cancel() withdraws the listener before delivery.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class h<TResult> implements ExecuteResult<TResult> {
    private final Object c = new Object();
    private OnSuccessListener<TResult> a;
    private Executor b;

    h(Executor executor, OnSuccessListener<TResult> listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void cancel() {
        synchronized (c) {
            this.a = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only tasks that succeeded and were not cancelled reach the listener.
        if (task.k() && !task.i()) {
            this.b.execute(new Runnable() {
                @Override
                public final void run() {
                    // Holding c during the call means cancel() cannot return while this callback
                    // runs, and a cleared listener is skipped.
                    synchronized (c) {
                        if (a != null) {
                            a.onSuccess(task.h());
                        }
                    }
                }
            });
        }
    }
}
