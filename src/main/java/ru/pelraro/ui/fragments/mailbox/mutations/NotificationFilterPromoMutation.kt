/*
 * Mutation that shows the notification filter promo when the host permits; removal is a no-op and
 * it is enabled for exclusive fallbacks.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class NotificationFilterPromoMutation(override val priority: Int, private val host: Host) : Mutation {
    override val isEnabled: Boolean
        get() = true

    override fun shouldApply() = host.canShowFilterPromo()

    override fun apply() = host.showFilterPromo()

    override fun remove() {}

    interface Host {
        fun showFilterPromo()

        fun canShowFilterPromo(): Boolean
    }
}
