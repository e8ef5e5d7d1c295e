/*
 * Backs the contact-export checkbox: a change to on starts a contacts backup and a change to off
 * cancels it, each with an analytics event. If READ_CONTACTS is not granted when turning on, the
 * permission is requested first, and the backup starts only in the granted callback. The
 * permissionGranted flag carries state between the rationale and never-ask-again callbacks.
 */
package ru.pelraro.ui.fragments.settings.application.contact_export

import android.Manifest
import android.content.SharedPreferences
import com.fly.app.mail.R
import ru.pelraro.addressbook.backup.SystemContactsBackuper
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.settings.items.checkbox.CheckboxInteractorImpl

class ContactExportInteractor(
    sharedPref: SharedPreferences,
    prefKey: String,
    defaultValue: Boolean,
    private val backuper: SystemContactsBackuper,
    private val permissionManager: PermissionManager,
    private val analytics: MailAppAnalytics
) : CheckboxInteractorImpl(sharedPref, prefKey, defaultValue) {
    /**
     * Set when a rationale is shown and cleared in onNeverAskAgain. A never-ask-again result after
     * a rationale is only reported to analytics; without one, the user is shown the requirement
     * message.
     */
    private var permissionGranted = false

    /**
     * Does not call super.changeState(); on or off is decided from the inverse of isEnabled.
     */
    override fun changeState() {
        val targetState = !isEnabled
        // The permission is checked only when turning on; turning off never asks for it.
        if (targetState && isContactsPermissionMissing) {
            permissionManager.request(arrayOf(Manifest.permission.READ_CONTACTS)) {
                onGranted {
                    turnOnExport()
                    analytics.contactPermissionToExportRequest("granted")
                }
                onShowRationale {
                    permissionGranted = true
                }
                onNeverAskAgain { view, _ ->
                    if (permissionGranted) {
                        analytics.contactPermissionToExportRequest("never_ask")
                    } else {
                        view.showMessage(R.string.permission_read_contact_requirement)
                    }
                    permissionGranted = false
                }
                onDenied {
                    analytics.contactPermissionToExportRequest("denied")
                }
            }
        } else if (targetState) {
            turnOnExport()
        } else if (!targetState) {
            turnOffExport()
        }
    }

    private fun turnOnExport() {
        analytics.onContactExportTurnedOn()
        backuper.performBackup()
    }

    private fun turnOffExport() {
        analytics.onContactExportTurnedOff()
        backuper.cancelBackup()
    }

    /**
     * Re-queried on every read, so a grant made outside the app is seen on the next toggle.
     */
    private val isContactsPermissionMissing: Boolean
        get() = !permissionManager.isPermissionGranted(Manifest.permission.READ_CONTACTS)

    companion object
}
