// Stand-in for the Huawei HMF tasks API (com.huawei.hmf.tasks), which no public registry serves.
package com.huawei.hmf.tasks;

public abstract class CancellationToken {
    /** Whether cancellation was requested. */
    public abstract boolean a();

    /** Runs the runnable when cancellation is requested. */
    public abstract CancellationToken b(Runnable runnable);
}
