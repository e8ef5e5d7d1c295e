/*
 * A task whose state is guarded by lock a: it completes through n with a result, m with an error
 * or o by cancelling, and only the first of these takes effect. Completing records the outcome,
 * wakes threads waiting on a and runs the queued listeners. Listeners are wrapped in
 * executor-bound adapters and are either queued or, if the task has already finished, called at
 * once. Flag b marks completion, c marks cancellation, d holds the result and e the error.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class i<TResult> extends Task<TResult> {
    private boolean b;
    /**
     * Set to null after the listeners run; l never adds to it after completion, because it checks
     * j() under the same lock.
     */
    private List<ExecuteResult<TResult>> f;
    private TResult d;
    private final Object a;
    private volatile boolean c;
    private Exception e;

    public i() {
        this.a = new Object();
        this.f = new ArrayList<>();
    }

    /**
     * The choice is made under the lock and the call outside it, so each adapter is invoked
     * exactly once: by p() if it was queued before completion, or here if it arrived after.
     */
    private Task<TResult> l(ExecuteResult<TResult> listener) {
        boolean complete;
        synchronized (a) {
            complete = j();
            if (!complete) {
                f.add(listener);
            }
        }
        if (complete) {
            listener.onComplete(this);
        }

        return this;
    }

    /**
     * Runs with lock a held, since every caller already holds it; checked exceptions thrown by an
     * adapter are wrapped in RuntimeException.
     */
    private void p() {
        synchronized (a) {
            Iterator iterator = f.iterator();
            while (iterator.hasNext()) {
                ExecuteResult listener = (ExecuteResult) iterator.next();
                try {
                    listener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            f = null;
        }
    }

    @Override
    public final Task<TResult> a(OnCompleteListener<TResult> listener) {
        // Without an explicit executor, the listener is bound to TaskExecutors.c().
        return b(TaskExecutors.c(), listener);
    }

    @Override
    public final Task<TResult> b(Executor executor, OnCompleteListener<TResult> listener) {
        return l(new d<>(executor, listener));
    }

    @Override
    public final Task<TResult> c(OnFailureListener listener) {
        return d(TaskExecutors.c(), listener);
    }

    @Override
    public final Task<TResult> d(Executor executor, OnFailureListener listener) {
        return l(new f<>(executor, listener));
    }

    @Override
    public final Task<TResult> e(OnSuccessListener<TResult> listener) {
        return f(TaskExecutors.c(), listener);
    }

    @Override
    public final Task<TResult> f(Executor executor, OnSuccessListener<TResult> listener) {
        return l(new h<>(executor, listener));
    }

    @Override
    public final Exception g() {
        synchronized (a) {
            return e;
        }
    }

    @Override
    public final TResult h() {
        synchronized (a) {
            // A failed task throws here instead of returning a result; a cancelled task returns
            // null because d was never set.
            if (e != null) {
                throw new RuntimeException(e);
            } else {
                return d;
            }
        }
    }

    @Override
    public final boolean i() {
        // c is volatile, so this read needs no lock; k() calls it while already holding a.
        return this.c;
    }

    @Override
    public final boolean j() {
        synchronized (a) {
            return b;
        }
    }

    @Override
    public final boolean k() {
        synchronized (a) {
            // Success means finished, not cancelled and no error, so a null result passed to n
            // still counts as success.
            return b && !i() && e == null;
        }
    }

    /**
     * Passing null leaves e null, so k() would then report success.
     */
    public final void m(Exception exception) {
        synchronized (a) {
            // Only the first completion takes effect; later calls to m, n or o are ignored.
            if (b) {
                return;
            }
            this.b = true;
            this.e = exception;
            // Wakes any threads blocked in wait() on a before the listeners are run.
            a.notifyAll();
            p();
        }
    }

    public final void n(TResult result) {
        synchronized (a) {
            if (b) {
                return;
            }
            this.b = true;
            this.d = result;
            a.notifyAll();
            p();
        }
    }

    /**
     * Returns false when the task has already finished, so a caller can tell whether the
     * cancellation took effect.
     */
    public final boolean o() {
        synchronized (a) {
            if (b) {
                return false;
            }
            b = true;
            c = true;
            a.notifyAll();
            p();
            return true;
        }

    }
}
