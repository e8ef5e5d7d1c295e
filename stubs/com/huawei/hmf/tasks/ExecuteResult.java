// Stand-in for the Huawei HMF tasks API (com.huawei.hmf.tasks), which no public registry serves.
package com.huawei.hmf.tasks;

public interface ExecuteResult<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
