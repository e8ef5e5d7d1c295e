/*
 * Cancels task a when the source task is cancelled.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCanceledListener;

final class i$3 implements OnCanceledListener {
    i a;

    @Override
    public final void onCanceled() {
        a.o();
    }
}
