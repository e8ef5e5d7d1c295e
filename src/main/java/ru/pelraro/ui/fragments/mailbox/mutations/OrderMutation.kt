/*
 * Order plate mutation backed by a nullable binder: with no binder it never applies and apply and
 * remove do nothing. It is not enabled, so it never runs as an exclusive fallback.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import android.content.Context
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.adapter.order.OrderBinder

class OrderMutation(
    override val priority: Int,
    private val binder: OrderBinder?,
    context: Context?,
) : Mutation {
    /**
     * Fetched once at construction from the possibly null context.
     */
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)

    override fun apply() {
        // Analytics fires only when binding reports a visible plate.
        val plateVisible = binder?.bindPlate() ?: false
        if (plateVisible) {
            analytics.onOrderPlateShown()
        }
    }

    override fun shouldApply(): Boolean {
        return binder?.isPlateVisible ?: false
    }

    override fun remove() {
        binder?.updatePlate()
    }
}
