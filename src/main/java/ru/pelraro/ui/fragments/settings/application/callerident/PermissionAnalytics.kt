/*
 * Turns permission request outcomes into caller identification analytics events. Each report
 * method walks the given permission names and, for a name with an entry in
 * permissionAnalyticsCallbacks, calls that entry's lambda for the matching outcome on the supplied
 * analytics; names with no entry are skipped without error. Only READ_PHONE_STATE and
 * READ_CALL_LOG have entries.
 */
package ru.pelraro.ui.fragments.settings.application.callerident

import android.Manifest
import ru.pelraro.calleridentification.CallerIdentificationAnalytics

object PermissionAnalytics {

    fun reportShowDialog(
        permissions: List<String>,
        analytics: CallerIdentificationAnalytics
    ) {
        permissions.forEach {
            // For example, a list of READ_CALL_LOG and CAMERA fires only
            // onCallLogPermissionSystemDialogShown, and a name listed twice fires its event twice.
            permissionAnalyticsCallbacks[it]?.onShowDialog(analytics)
        }
    }

    fun reportGranted(
        permissions: List<String>,
        analytics: CallerIdentificationAnalytics
    ) {
        permissions.forEach {
            permissionAnalyticsCallbacks[it]?.onGranted(analytics)
        }
    }

    fun reportDenied(
        permissions: List<String>,
        analytics: CallerIdentificationAnalytics
    ) {
        permissions.forEach {
            permissionAnalyticsCallbacks[it]?.onDenied(analytics)
        }
    }

    fun reportNeverAskAgain(
        permissions: List<String>,
        analytics: CallerIdentificationAnalytics
    ) {
        permissions.forEach {
            permissionAnalyticsCallbacks[it]?.onNeverAskAgain(analytics)
        }
    }

    /**
     * Holds one lambda per outcome; which report method is called decides which of the four runs.
     */
    private class PermissionAnalyticsCallback(
        val onShowDialog: (CallerIdentificationAnalytics) -> Unit,
        val onGranted: (CallerIdentificationAnalytics) -> Unit,
        val onDenied: (CallerIdentificationAnalytics) -> Unit,
        val onNeverAskAgain: (CallerIdentificationAnalytics) -> Unit
    )

    /**
     * Built on the first report call and read-only afterwards; keys are the Manifest permission
     * strings that the request results carry.
     */
    private val permissionAnalyticsCallbacks: Map<String, PermissionAnalyticsCallback> by lazy {
        mapOf(
            Manifest.permission.READ_PHONE_STATE to
                    PermissionAnalyticsCallback(
                        { it.onPhoneStatePermissionSystemDialogShown() },
                        { it.onGrantedPermissionPhoneState() },
                        { it.onDeniedPermissionPhoneState() },
                        { it.onNeverAskAgainPermissionPhoneState() }
                    ),
            Manifest.permission.READ_CALL_LOG to
                    PermissionAnalyticsCallback(
                        { it.onCallLogPermissionSystemDialogShown() },
                        { it.onGrantedPermissionCallLog() },
                        { it.onDeniedPermissionCallLog() },
                        { it.onNeverAskAgainPermissionCallLog() }
                    )
        )
    }
}
