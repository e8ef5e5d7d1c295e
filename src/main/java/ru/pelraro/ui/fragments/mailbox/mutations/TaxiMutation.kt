/*
 * Taxi mutation that is always enabled: it applies when the taxi delegate reports availability,
 * refreshes the delegate on apply and removes the taxi view on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate

class TaxiMutation(
    override val priority: Int,
    private val host: Host
) : Mutation {

    override val isEnabled: Boolean
        get() = true

    override fun shouldApply(): Boolean {
        return host.getTaxiDelegate().isTaxiAvailable()
    }

    override fun apply() {
        host.getTaxiDelegate().refresh()
    }

    override fun remove() {
        host.getTaxiDelegate().removeTaxiView()
    }

    interface Host {
        fun getTaxiDelegate(): TaxiDelegate
    }
}
