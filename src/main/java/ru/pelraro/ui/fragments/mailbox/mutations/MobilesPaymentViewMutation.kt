/*
 * Mutation for the mobile payment plate: available when the plate reports availability, applied by
 * syncing showing state with host visibility, removed through attachPlate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class MobilesPaymentViewMutation(override val priority: Int, private val host: Host) : Mutation {
    /**
     * True makes it eligible as applyExclusiveTop's extra mutation.
     */
    override val isEnabled: Boolean
        get() = true

    override fun shouldApply() = host.mobilesPaymentPlate.isAvailable()

    override fun apply() {
        host.mobilesPaymentPlate.setActualShowing(host.isCurrentlyVisible)
    }

    override fun remove() {
        host.mobilesPaymentPlate.attachPlate()
    }

    interface Host : CurrentlyVisibleHost {
        val mobilesPaymentPlate: AbstractPlateDelegate
    }
}
