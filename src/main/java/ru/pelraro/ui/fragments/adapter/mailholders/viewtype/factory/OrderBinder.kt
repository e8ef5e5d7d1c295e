/*
 * Shows or hides an order-status label in a mail row. A non-empty free-text extended status takes
 * priority. Otherwise a known status code is turned into a localized string from a fixed table.
 * The label is hidden when the feature is off or no text results. shouldShow gives callers the
 * same visibility decision before binding.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

import android.content.Context
import android.view.View
import android.widget.TextView

import com.fly.app.mail.R

class OrderBinder(
    private val context: Context,
    private val featureEnabled: Boolean
) {
    companion object {
        /**
         * Keys use two naming styles, snake_case codes and Order-prefixed names, and several keys
         * share one string; for example, awaiting_payment and OrderPaymentDue both show the
         * payment text.
         */
        private val statusTextIds = mapOf(
            "awaiting_payment" to R.string.order_status_payment,
            "waiting_to_be_sent" to R.string.order_status_dispatch,
            "sent" to R.string.order_status_sent,
            "arrived_in_country" to R.string.order_status_arrived_country,
            "arrived_in_post" to R.string.order_status_arrived_post_office,
            "confirm_delivery" to R.string.order_status_сonfirmation,
            "on_dispute" to R.string.order_status_on_dispute,
            "closed" to R.string.order_status_closed,
            "cancelled" to R.string.order_status_cancelled,
            "frozen" to R.string.order_status_paused,
            "OrderCancelled" to R.string.order_status_cancelled,
            "OrderDelivered" to R.string.order_status_delivered,
            "OrderInTransit" to R.string.order_status_transit,
            "OrderPaymentDue" to R.string.order_status_payment,
            "OrderPickupAvailable" to R.string.order_status_pick_up,
            "OrderProblem" to R.string.order_status_problem,
            "OrderProcessing" to R.string.order_status_pending,
            "OrderReturned" to R.string.order_status_returned
        )
    }

    fun shouldShow(orderStatus: OrderStatus): Boolean {
        return featureEnabled && hasKnownStatus(orderStatus)
    }

    fun bind(textView: TextView, orderStatus: OrderStatus) {
        if (!featureEnabled) {
            textView.hide()
            return
        }

        val statusText = resolveStatusText(orderStatus)
        if (statusText == null) {
            textView.hide()
            return
        }

        textView.visibility = View.VISIBLE
        textView.text = statusText
    }

    private fun hasKnownStatus(orderStatus: OrderStatus): Boolean {
        // Any non-null extended status counts, even an empty one; otherwise the code must be a key
        // of statusTextIds.
        return orderStatus.orderExtendStatus != null ||
            orderStatus.orderStatus?.let(statusTextIds::containsKey) == true
    }

    private fun resolveStatusText(orderStatus: OrderStatus): String? {
        // An empty extended status falls through to the table lookup, and a null or unknown code
        // yields null, which makes bind hide the label.
        return orderStatus.orderExtendStatus?.takeIf { it.isNotEmpty() }
            ?: lookupStatusText(orderStatus)
    }

    private fun lookupStatusText(status: OrderStatus): String? {
        val textId = status.orderStatus?.let(statusTextIds::get)
        return textId?.let(context::getString)
    }

    private fun TextView.hide() {
        visibility = View.GONE
    }
}
