// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet): no payment sheet is ever opened.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }

    public static Status getStatusFromIntent(Intent intent) {
        return null;
    }
}
