/*
 * Asks HMS whether Huawei Mobile Services can be used and turns its integer result code into a
 * boolean.
 */
package ru.pelraro.utils

import android.content.Context
import com.huawei.hms.api.HuaweiApiAvailability

object HuaweiServicesUtil {
    @JvmStatic
    fun isHuaweiServicesAvailable(context: Context?): Boolean {
        val resultCode = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        // 0 means the services are available
        return resultCode == 0
    }
}
