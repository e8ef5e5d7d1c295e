// Stand-in for the Huawei HMS availability check (com.huawei.hms.api.HuaweiApiAvailability), which no public registry serves: no HMS here.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    /** HMS core is not installed (the code HMS gives for a missing service). */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
