/*
 * Adapts AccountsDrawer.expand to a no-argument function for callers expecting lambdas.
 */
package ru.pelraro.ui.fragments.mailbox

internal class AccountsDrawerExpandAction(private val receiver: AccountsDrawer) : Function0<Unit> {

    override fun invoke() {
        receiver.expand()
    }
}
