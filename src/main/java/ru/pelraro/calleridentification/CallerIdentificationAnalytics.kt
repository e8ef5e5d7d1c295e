package ru.pelraro.calleridentification

/**
 * Declares event callbacks for two permission flows, phone state and call log. Each flow has a
 * callback for the system dialog being shown and for granted, denied and never-ask-again outcomes,
 * and two more callbacks mark identification being enabled or disabled.
 */
interface CallerIdentificationAnalytics {

    fun onPhoneStatePermissionSystemDialogShown()

    fun onGrantedPermissionPhoneState()

    fun onDeniedPermissionPhoneState()

    fun onNeverAskAgainPermissionPhoneState()

    fun onCallLogPermissionSystemDialogShown()

    fun onGrantedPermissionCallLog()

    fun onDeniedPermissionCallLog()

    fun onNeverAskAgainPermissionCallLog()

    fun onCallerIdentificationEnabled()

    fun onCallerIdentificationDisabled()
}
