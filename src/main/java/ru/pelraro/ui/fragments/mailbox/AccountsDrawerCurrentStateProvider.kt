/*
 * Adapts AccountsDrawer.getCurrentState to a no-argument function returning a nullable Int.
 */
package ru.pelraro.ui.fragments.mailbox

internal class AccountsDrawerCurrentStateProvider(private val receiver: AccountsDrawer) : Function0<Int?> {

    override fun invoke(): Int? = receiver.getCurrentState()
}
