/*
 * Returns the deep link scheme held in the string resource mytracker_deeplink_scheme.
 */
package ru.pelraro.util

import android.content.Context
import com.fly.app.mail.R

public object MyTrackerUtils {

    @JvmStatic
    fun getDeeplinkScheme(context: Context): String {
        return context.getString(R.string.mytracker_deeplink_scheme)
    }
}
