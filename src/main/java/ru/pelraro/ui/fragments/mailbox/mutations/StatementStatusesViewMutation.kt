/*
 * Mutation for the statement-statuses plate: it applies whenever the delegate reports the plate
 * visible, and apply and remove hand straight off to the delegate's applyPlate and removePlate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.StatementStatusesDelegate

class StatementStatusesViewMutation(
    override val priority: Int,
    private val host: Host
) : Mutation {

    override fun shouldApply(): Boolean {
        return host.statusesDelegate.isPlateVisible
    }

    override fun apply() {
        host.statusesDelegate.applyPlate()
    }

    override fun remove() {
        host.statusesDelegate.removePlate()
    }

    interface Host : CurrentlyVisibleHost {
        val statusesDelegate: StatementStatusesDelegate
    }
}
