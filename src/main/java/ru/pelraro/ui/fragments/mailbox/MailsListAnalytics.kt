/*
 * Fans mail list events out to analytics handlers: each dispatch method calls the matching Handler
 * method on every registered handler, in the order they were added. The constructor always
 * registers a PaymentsAnalyticsHandler for the context, and addHandler appends more. Saving and
 * restoring pass one Bundle to all handlers in turn, so their keys share that bundle.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder

class MailsListAnalytics(context: Context) {
    private val handlers: MutableList<Handler> = ArrayList()
    fun dispatchHeaderBound(holder: MailHeaderViewHolder<*, *>) {
        for (handler in handlers) {
            handler.onHeaderBound(holder)
        }
    }

    fun dispatchVisibleItems(recyclerView: RecyclerView, adapter: BaseMailMessagesAdapter<*>) {
        // The nullable cast lets a recycler with no layout manager skip dispatch entirely.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (linearLayoutManager != null) {
            val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            // Either position is NO_POSITION when nothing is laid out, for example in an empty
            // list, so handlers only receive a real range such as 0 to 7.
            if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
                for (handler in handlers) {
                    handler.onVisibleItemsChanged(firstVisiblePosition, lastVisiblePosition, adapter)
                }
            }
        }
    }

    fun dispatchRestoreState(bundle: Bundle) {
        for (handler in handlers) {
            handler.restoreState(bundle)
        }
    }

    fun dispatchSaveState(out: Bundle) {
        for (handler in handlers) {
            handler.saveState(out)
        }
    }

    fun dispatchSelectActionCancel(count: Int) {
        for (handler in handlers) {
            handler.onSelectActionCancel(count)
        }
    }

    fun dispatchClickMail(pos: Int, page: Int) {
        for (handler in handlers) {
            handler.onClickMail(pos, page)
        }
    }

    fun addHandler(handler: Handler) {
        handlers.add(handler)
    }

    interface Handler {
        fun onVisibleItemsChanged(first: Int, last: Int, adapter: BaseMailMessagesAdapter<*>)

        fun onHeaderBound(holder: MailHeaderViewHolder<*, *>)

        /**
         * onClickMail and onSelectActionCancel have empty defaults, so a handler need only
         * implement the other four methods.
         */
        fun onClickMail(pos: Int, page: Int) {}

        fun onSelectActionCancel(count: Int) {}

        fun restoreState(bundle: Bundle)

        fun saveState(out: Bundle)
    }

    init {
        handlers.add(PaymentsAnalyticsHandler(context))
    }
}
