/*
 * Contract for opening a URL, with an Activity supplied as the host.
 */
package ru.pelraro.ads.navigation

import android.app.Activity

interface AdNavigator {
    fun openUrl(url: String, activity: Activity)
}
