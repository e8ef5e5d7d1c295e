/*
 * Implements CallsRingingCoordinator with two overrides whose bodies are empty, so showing or
 * cancelling an invite has no effect.
 */
package ru.pelraro.calls

import android.content.Context

class CallsRingingCoordinatorStub(private val context: Context) : CallsRingingCoordinator {
    override fun showIncomingInvite(
        roomUrl: String,
        account: String,
        inviterEmail: String,
        inviterName: String
    ) {
    }

    override fun cancelInvite(roomUrl: String, account: String, reason: String) {}
}
