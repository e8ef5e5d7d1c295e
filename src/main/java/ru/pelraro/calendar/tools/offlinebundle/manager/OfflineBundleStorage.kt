/*
 * Declares OfflineBundleStorage, built from an Android Context that is neither stored nor read.
 */
package ru.pelraro.calendar.tools.offlinebundle.manager

import android.content.Context

class OfflineBundleStorage(
    context: Context
) {
}
