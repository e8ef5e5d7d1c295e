// Stand-in for the Huawei HMF tasks API (com.huawei.hmf.tasks), which no public registry serves.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

/**
 * A result that arrives later: listeners for completion, success and failure, and its state.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> a(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> b(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> c(OnFailureListener listener);

    public abstract Task<TResult> d(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> e(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> f(Executor executor, OnSuccessListener<TResult> listener);

    /** The failure, or null. */
    public abstract Exception g();

    /** The result. */
    public abstract TResult h();

    /** Whether it was canceled. */
    public abstract boolean i();

    /** Whether it is complete. */
    public abstract boolean j();

    /** Whether it completed with a result. */
    public abstract boolean k();
}
