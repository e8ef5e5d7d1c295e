/*
 * Mutation for the fines plate, available when the plate is; applying mirrors host visibility into
 * setActualShowing, removing calls attachPlate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class FinesViewMutation(override val priority: Int, private val host: Host) : Mutation {
    /**
     * Enabled, so it can run after an exclusive top.
     */
    override val isEnabled: Boolean
        get() = true

    override fun shouldApply() = host.finesPlate.isAvailable()

    override fun apply() {
        host.finesPlate.setActualShowing(host.isCurrentlyVisible)
    }

    override fun remove() {
        host.finesPlate.attachPlate()
    }

    interface Host : CurrentlyVisibleHost {
        val finesPlate: AbstractPlateDelegate
    }
}
