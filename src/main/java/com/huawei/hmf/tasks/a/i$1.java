/*
 * Chains a SuccessContinuation: when the source task succeeds, its result produces a follow-up
 * task, and that task's outcome is copied into task b.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;

final class i$1 implements OnSuccessListener<Object> {
    SuccessContinuation a;
    i b;

    @Override
    public final void onSuccess(Object result) {
        Task task;
        try {
            // 调用SuccessContinuation的then方法得到后续任务
            task = this.a.then(result);
        } catch (Exception exception) {
            // An exception thrown by the continuation fails b directly, and no follow-up task is
            // awaited.
            b.m(exception);
            return;
        }
        // 返回的任务为null时以异常结束
        if (task == null) {
            this.b.m(new NullPointerException("SuccessContinuation returned null"));
        } else {
            // b receives the follow-up task's result, its cancellation, or its error, checked in
            // that order.
            task.a(new OnCompleteListener<Object>() {
                @Override
                public final void onComplete(Task<Object> task) {
                    if (task.k()) {
                        b.n(task.h());
                    } else if (task.i()) {
                        b.o();
                    } else {
                        b.m(task.g());
                    }
                }
            });
        }
    }
}
