/*
 * Fails task a with the same exception when the source task fails.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnFailureListener;

final class i$2 implements OnFailureListener {
    i a;

    @Override
    public final void onFailure(Exception exception) {
        a.m(exception);
    }
}
