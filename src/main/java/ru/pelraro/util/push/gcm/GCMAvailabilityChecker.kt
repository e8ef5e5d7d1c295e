/*
 * Reports whether Google Play services can be used on this device. checkForAvailability runs a
 * handler through a PackageManagerUtil initiator, with AvailabilityCheckResultNotAvailable
 * registered through onErrorReturn as the fallback result. The handler asks GoogleApiAvailability
 * for a status code and wraps it in a result object. That code later drives the availability
 * answer, the user-recoverability answer and the recovery notification.
 */
package ru.pelraro.util.push.gcm

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ru.pelraro.util.push.AvailabilityCheckResult
import ru.pelraro.util.push.AvailabilityCheckResultNotAvailable
import ru.pelraro.util.push.AvailabilityChecker
import ru.pelraro.utils.safeutils.Handler
import ru.pelraro.utils.safeutils.PackageManagerUtil

class GCMAvailabilityChecker(private val context: Context) : AvailabilityChecker {
    private val packageManager: PackageManagerUtil.RequestInitiator =
            PackageManagerUtil.createInitiator(context)


    override fun checkForAvailability(): AvailabilityCheckResult {
        return packageManager.runWith(AvailabilityCheckHandler(context))
                .onErrorReturn(AvailabilityCheckResultNotAvailable())
                .perform()
    }

    private class AvailabilityCheckHandler(private val context: Context) : Handler<PackageManager, AvailabilityCheckResult> {

        /**
         * The status comes from the context captured at construction, not from the PackageManager
         * argument.
         */
        override fun call(parameter: PackageManager?): AvailabilityCheckResult {
            val playServiceCheckResult = GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(context)
            return PlayServicesAvailabilityCheckResult(playServiceCheckResult)
        }

    }

    /**
     * Keeps the raw ConnectionResult code; only SUCCESS counts as available, and any other code
     * goes back to GoogleApiAvailability to judge recovery or show its notification.
     */
    private class PlayServicesAvailabilityCheckResult(private val error: Int) : AvailabilityCheckResult {

        override fun isAvailable(): Boolean {
            return error == ConnectionResult.SUCCESS
        }

        override fun isUserRecoverable(): Boolean {
            return GoogleApiAvailability.getInstance().isUserResolvableError(error)
        }

        override fun showUserRecoveryNotification(context: Context) {
            GoogleApiAvailability.getInstance().showErrorNotification(context, error)
        }
    }

}
