/*
 * Mutation that shows the relevant plate when its view says so, binding the plate's title on apply
 * and hiding the plate on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateView

class RelevantViewMutation(
    override val priority: Int,
    private val host: Host
) : Mutation {

    override fun shouldApply(): Boolean {
        return host.plateView.shouldShowPlate()
    }

    override fun apply() {
        host.plateView.bindPlateTitle()
    }

    override fun remove() {
        host.plateView.hidePlate()
    }

    interface Host : CurrentlyVisibleHost {
        val plateView: RelevantPlateView
    }
}
