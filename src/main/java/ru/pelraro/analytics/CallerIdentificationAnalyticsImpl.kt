/*
 * Implements CallerIdentificationAnalytics by forwarding each callback, with no arguments, to a
 * matching callerId-prefixed call on MailAnalytics. The class holds no state, so callbacks may
 * arrive in any order and each makes exactly one call.
 */
package ru.pelraro.analytics

import ru.pelraro.calleridentification.CallerIdentificationAnalytics

class CallerIdentificationAnalyticsImpl(private val analytics: MailAnalytics) : CallerIdentificationAnalytics {

    override fun onCallerIdentificationEnabled() {
        analytics.callerIdOnEnabled()
    }

    override fun onCallerIdentificationDisabled() {
        analytics.callerIdOnDisabled()
    }

    /**
     * Not an override, like the call-outcome, notification and database methods below, so callers
     * need this concrete type to reach them.
     */
    fun onCallerIdentified() {
        analytics.callerIdOnIdentified()
    }

    fun onCallerNotIdentified() {
        analytics.callerIdOnNotIdentified()
    }

    override fun onDeniedPermissionCallLog() {
        analytics.callerIdOnDeniedPermissionCallLog()
    }

    override fun onGrantedPermissionCallLog() {
        analytics.callerIdOnGrantedPermissionCallLog()
    }

    /**
     * Never-ask-again is reported apart from a plain denial, for both the call log and phone state
     * permissions.
     */
    override fun onNeverAskAgainPermissionCallLog() {
        analytics.callerIdOnNeverAskAgainPermissionCallLog()
    }

    override fun onDeniedPermissionPhoneState() {
        analytics.callerIdOnDeniedPermissionPhoneState()
    }

    override fun onGrantedPermissionPhoneState() {
        analytics.callerIdOnGrantedPermissionPhoneState()
    }

    override fun onNeverAskAgainPermissionPhoneState() {
        analytics.callerIdOnNeverAskAgainPermissionPhoneState()
    }

    fun onIdentificationCanceled() {
        analytics.callerIdOnIdentificationCanceled()
    }

    fun onIdentificationError() {
        analytics.callerIdOnIdentificationError()
    }

    fun onIncomingCall() {
        analytics.callerIdOnIncomingCall()
    }

    fun onCallAnswered() {
        analytics.callerIdOnCallAnswered()
    }

    fun onCallNotAnswered() {
        analytics.callerIdOnCallNotAnswered()
    }

    /**
     * Reported as callerIdOnNotificationShown, with no caller details passed.
     */
    fun onShowNotificationWithCallerInfo() {
        analytics.callerIdOnNotificationShown()
    }

    fun onDbUpdated() {
        analytics.callerIdOnDbUpdated()
    }

    override fun onCallLogPermissionSystemDialogShown() {
        analytics.callerIdOnCallLogPermissionSystemDialogShown()
    }

    override fun onPhoneStatePermissionSystemDialogShown() {
        analytics.callerIdOnPhoneStatePermissionSystemDialogShown()
    }

}
