/*
 * Declares the calls for opening an email-restore screen, optionally for a given blocked address,
 * and for cancelling the restore.
 */
package ru.pelraro.credentialsexchanger.unblockvkusers

interface RestoreVkEmailHelper {

    fun openRestoreEmailScreen(failUrl: String, addToBackStack: Boolean)

    fun openRestoreEmailScreenForBlockedEmail(blockedEmail: String, failUrl: String, addToBackStack: Boolean)

    fun cancelRestoreEmail()
}
