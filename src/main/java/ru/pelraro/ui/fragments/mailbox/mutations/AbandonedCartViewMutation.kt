/*
 * Mutation for the abandoned-cart plate: it is a candidate while the plate is available, applying
 * sets the plate's showing state to the host's visibility, and removing calls attachPlate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class AbandonedCartViewMutation(override val priority: Int, private val host: Host) : Mutation {
    /**
     * True lets it be the extra mutation that applyExclusiveTop runs behind an exclusive top.
     */
    override val isEnabled: Boolean
        get() = true

    override fun shouldApply() = host.abandonedCartPlate.isAvailable()

    override fun apply() {
        host.abandonedCartPlate.setActualShowing(host.isCurrentlyVisible)
    }

    override fun remove() {
        host.abandonedCartPlate.attachPlate()
    }

    interface Host : CurrentlyVisibleHost {
        val abandonedCartPlate: AbstractPlateDelegate
    }
}
