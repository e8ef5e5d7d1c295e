/*
 * Runs a Continuation on a finished task whatever its outcome, expects a Task back, and copies
 * that task's outcome into b.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class i$4 implements OnCompleteListener<Object> {
    Continuation a;
    i b;

    @Override
    public final void onComplete(Task<Object> task) {
        Task result;
        try {
            // If the continuation returns something that is not a Task, the cast throws
            // ClassCastException, which the catch below turns into a failure of b.
            result = (Task) this.a.a(task);
        } catch (Exception exception) {
            b.m(exception);
            return;
        }
        if (result == null) {
            this.b.m(new NullPointerException("Continuation returned null"));
            return;
        }
        // The returned task's success, cancellation and failure are checked in that order.
        result.a(new OnCompleteListener<Object>() {
            @Override
            public void onComplete(Task<Object> task) {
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
