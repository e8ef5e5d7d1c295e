/*
 * Passes a task's cancellation to an OnCanceledListener through a given executor, and lets that
 * registration be withdrawn before delivery.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class b_2<TResult> implements ExecuteResult<TResult> {
    private OnCanceledListener a;
    private Executor b;
    private final Object c = new Object();

    b_2(Executor executor, OnCanceledListener listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void cancel() {
        // Clearing the listener under lock c means a delivery that has not yet entered its
        // synchronized block finds null and skips the callback.
        synchronized (this.c) {
            this.a = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only cancelled tasks are passed on; success and failure are ignored here.
        if (task.i()) {
            b.execute(new java.lang.Runnable() {
                @Override
                public final void run() {
                    // The listener runs while c is held, so cancel() blocks until a running
                    // callback returns.
                    synchronized (c) {
                        if (a != null) {
                            a.onCanceled();
                        }
                    }
                }
            });
        }
    }
}
