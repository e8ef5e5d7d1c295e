/*
 * Passes a task's failure to an OnFailureListener on the given executor; cancel() withdraws the
 * listener before delivery.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class f<TResult> implements ExecuteResult<TResult> {
    private final Object c = new Object();
    private Executor b;
    private OnFailureListener a;

    f(Executor executor, OnFailureListener listener) {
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
        // A task counts as failed when it is neither successful nor cancelled, and its error is
        // read from g().
        if (!task.k() && !task.i()) {
            b.execute(new Runnable() {
                @Override
                public final void run() {
                    // Holding c during the call means cancel() cannot return while this callback
                    // is running.
                    synchronized (c) {
                        if (a != null) {
                            a.onFailure(task.g());
                        }
                    }
                }
            });
        }
    }
}
