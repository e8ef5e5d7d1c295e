/*
 * Mutation for the receipt plate, a candidate while the plate is available; applying mirrors host
 * visibility and removing calls attachPlate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class ReceiptViewMutation(override val priority: Int, private val host: Host) : Mutation {
    /**
     * Enabled, so applyExclusiveTop may run it after an exclusive top mutation.
     */
    override val isEnabled: Boolean
        get() = true

    override fun shouldApply() = host.receiptPlate.isAvailable()

    override fun apply() {
        host.receiptPlate.setActualShowing(host.isCurrentlyVisible)
    }

    override fun remove() {
        host.receiptPlate.attachPlate()
    }

    interface Host : CurrentlyVisibleHost {
        val receiptPlate: AbstractPlateDelegate
    }
}
