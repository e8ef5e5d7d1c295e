/*
 * Backs the caller identification checkbox. Turning it off flips the stored preference and
 * disables the feature. Turning it on needs call-log and phone-state permissions: if both are
 * granted, the preference is flipped and the update period set at once. Otherwise only the missing
 * permissions are requested, and the outcome decides whether to enable the feature and which
 * permission analytics events to send.
 */
package ru.pelraro.ui.fragments.settings.application.callerident

import android.Manifest
import android.content.SharedPreferences
import com.fly.app.mail.R
import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.calleridentification.CallerIdentificationAnalytics
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.settings.items.checkbox.CheckboxInteractorImpl

class CallerIdentSettingsInteractor(sharedPref: SharedPreferences,
                                    prefKey: String,
                                    defaultValue: Boolean,
                                    private val callerIdentification: CallerIdentification,
                                    private val permissionManager: PermissionManager,
                                    private val analytics: CallerIdentificationAnalytics,
                                    private val updatePeriod: Int
) : CheckboxInteractorImpl(sharedPref, prefKey, defaultValue) {

    companion object {
        private val requiredPermissions = listOf(
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE
        )
    }

    /**
     * Calls super.toggle() directly, skipping this class's override, to flip the stored
     * preference.
     */
    private fun disableCallerIdentification() {
        super.toggle()
        callerIdentification.disable()
        analytics.onCallerIdentificationDisabled()
    }

    private fun enableCallerIdentification() {
        super.toggle()
        // Enabling is done by setting the data update period; there is no separate enable call.
        callerIdentification.setCallersDataUpdatePeriod(updatePeriod)
        analytics.onCallerIdentificationEnabled()
    }

    override fun toggle() {
        // A true state means the checkbox is on, so this tap turns it off, and turning it off
        // needs no permissions.
        if (readState()) {
            disableCallerIdentification()
        } else {
            // True only when both required permissions are granted.
            val permissionsGranted = requiredPermissions.all(permissionManager::isPermissionGranted)
            if (permissionsGranted) {
                enableCallerIdentification()
            } else {
                requestMissingPermissions()
            }
        }
    }

    private fun requestMissingPermissions() {
        // Only permissions not yet granted are requested; if one of the two is already granted,
        // the array has a single entry.
        val permissionsToCheck = requiredPermissions.filter { permission ->
            !permissionManager.isPermissionGranted(permission)
        }

        // This and the locals below are captured by the callbacks and carry what happened in
        // earlier callbacks into the never-ask-again branch.
        var shownRationale = false

        val shownRationalePermissions = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()

        // Set once onDenied has reported the granted permissions, so onNeverAskAgain does not
        // report them again.
        var grantedPermissionAnalyticsProcessed = false

        permissionManager.request(permissionsToCheck.toTypedArray()) {

            onShowRationale {
                shownRationale = true
                shownRationalePermissions.addAll(it.permissions)
            }

            onGranted {
                reportGrantedPermissions(permissionsToCheck)
                enableCallerIdentification()
            }

            onDenied {
                deniedPermissions.addAll(it)
                PermissionAnalytics.reportShowDialog(it, analytics)
                PermissionAnalytics.reportDenied(it, analytics)
                // Permissions granted in the same request are still reported even though another
                // was denied.
                reportGrantedPermissions(filterGrantedPermissions(permissionsToCheck))
                grantedPermissionAnalyticsProcessed = true
            }

            onNeverAskAgain { view, _ ->
                val grantedPermissions = filterGrantedPermissions(permissionsToCheck)
                if (!grantedPermissionAnalyticsProcessed) {
                    reportGrantedPermissions(grantedPermissions)
                }

                // Example: rationale shown for both, READ_CALL_LOG denied and READ_PHONE_STATE
                // granted leaves an empty list, so no never-ask-again events are sent.
                val shownToUserAndNeverAskAgain = shownRationalePermissions
                        .minus(deniedPermissions)
                        .minus(grantedPermissions)
                PermissionAnalytics.reportShowDialog(shownToUserAndNeverAskAgain, analytics)
                PermissionAnalytics.reportNeverAskAgain(shownToUserAndNeverAskAgain, analytics)

                // The explanatory message appears only if no rationale was shown during this
                // request.
                if (!shownRationale) {
                    view.showMessage(R.string.permission_read_phone_state_call_log_caller_id_description)
                }
            }
        }
    }

    private fun filterGrantedPermissions(allRequestedPermissions: List<String>): List<String> =
            allRequestedPermissions.filter(permissionManager::isPermissionGranted)

    /**
     * Granted permissions produce a show-dialog event followed by a granted event.
     */
    private fun reportGrantedPermissions(grantedPermissions: List<String>) {
        PermissionAnalytics.reportShowDialog(grantedPermissions, analytics)
        PermissionAnalytics.reportGranted(grantedPermissions, analytics)
    }
}
