/*
 * Contract for showing an incoming call invite and cancelling it, keyed by room URL and account.
 */
package ru.pelraro.calls

interface CallsRingingCoordinator {
    fun showIncomingInvite(
        roomUrl: String,
        account: String,
        inviterEmail: String,
        inviterName: String,
    )

    fun cancelInvite(roomUrl: String, account: String, reason: String)
}
