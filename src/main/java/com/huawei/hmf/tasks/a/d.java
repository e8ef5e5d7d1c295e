/*
 * Passes every completion of a task, whether success, failure or cancellation, to an
 * OnCompleteListener on the given executor, unless cancel() has cleared the listener first.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class d<TResult> implements ExecuteResult<TResult> {
    private final Object c = new Object();
    Executor b;
    private OnCompleteListener<TResult> a;

    d(Executor executor, OnCompleteListener<TResult> listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void cancel() {
        // Shares lock c with the callback below, so once cancel() returns no new callback can
        // start.
        synchronized (c) {
            this.a = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // No outcome check is made here, unlike the success, failure and cancel adapters.
        this.b.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (c) {
                    if (a != null) {
                        a.onComplete(task);
                    }
                }
            }
        });
    }
}
