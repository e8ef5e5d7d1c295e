/*
 * Counts finished tasks for a combined wait: each success, failure or cancellation raises d, and
 * once d reaches the expected count b, task c is completed. A recorded failure wins over a
 * cancellation, and a cancellation wins over success.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

final class e<TResult> implements OnCanceledListener, OnFailureListener,
        OnSuccessListener<TResult> {
    private int b;
    private final Object a = new Object();
    private int d;
    private i<Void> c;
    private Exception e;
    private boolean f;

    e(int count, i<Void> task) {
        this.b = count;
        this.c = task;
    }

    /**
     * Example: with b = 3, after two successes and one failure d is 3, so c fails with an
     * ExecutionException that wraps the recorded error.
     */
    private void a() {
        // The test uses >=, so callbacks past the count call c again; i ignores them once it has
        // finished.
        if (this.d >= this.b) {
            if (e != null) {
                c.m(new ExecutionException("a task failed", e));
            } else if (f) {
                c.o();
            } else {
                c.n(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (a) {
            ++this.d;
            this.f = true;
            this.a();
        }
    }

    @Override
    public final void onFailure(Exception error) {
        synchronized (a) {
            ++this.d;
            // Only the latest error is kept; an earlier one is overwritten.
            this.e = error;
            this.a();
        }
    }

    @Override
    public final void onSuccess(TResult result) {
        synchronized (a) {
            ++this.d;
            this.a();
        }
    }
}
