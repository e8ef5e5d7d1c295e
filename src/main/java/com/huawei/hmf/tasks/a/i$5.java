/*
 * Maps a finished task through a Continuation into task a, passing cancellation straight through.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class i$5 implements OnCompleteListener<Object> {
    Continuation b;
    i a;

    @Override
    public final void onComplete(Task<Object> task) {
        if (task.i()) {
            this.a.o();
        } else {
            // Failed source tasks still reach the continuation; its return value, even null,
            // completes a, and an exception it throws fails a.
            try {
                Object result = this.b.a(task);
                this.a.n(result);
            } catch (Exception exception) {
                this.a.m(exception);
            }
        }
    }
}
