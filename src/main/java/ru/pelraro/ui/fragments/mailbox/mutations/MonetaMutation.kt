/*
 * Mutation for the moneta plate; applying passes host visibility to setActualShowing and removal
 * calls attachPlate, while it is enabled for exclusive fallbacks.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

class MonetaMutation(override val priority: Int, private val host: Host) : Mutation {
    override val isEnabled: Boolean
        get() = true

    override fun shouldApply() = host.monetaPlate.isAvailable()

    override fun apply() {
        host.monetaPlate.setActualShowing(host.isCurrentlyVisible)
    }

    override fun remove() {
        host.monetaPlate.attachPlate()
    }

    interface Host : CurrentlyVisibleHost {
        val monetaPlate: AbstractPlateDelegate
    }
}
