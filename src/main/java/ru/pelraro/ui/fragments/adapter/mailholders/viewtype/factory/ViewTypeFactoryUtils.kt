/*
 * Builds a transaction-icon delegate for the mail plates that exposes the given transaction info
 * and hides the holder's transaction icon when that icon is clicked.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

import android.view.View

import kotlin.jvm.JvmStatic

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate

object ViewTypeFactoryUtils {
    @JvmStatic
    fun createTransactionIconDelegate(
        transactionInfo: MailItemTransactionCategory.TransactionInfo?,
        holder: MailHeaderViewHolder<*, *>
    ): MailsListPlatesDelegate.TransactionIconDelegate {
        // Copied into a local so the getter below reads the captured value instead of resolving to
        // the object's own transactionInfo property and recursing.
        val info = transactionInfo
        return object : MailsListPlatesDelegate.TransactionIconDelegate {
            override val transactionInfo: MailItemTransactionCategory.TransactionInfo?
                get() = info

            override fun onTransactionIconClick() {
                holder.views.transactionIcon.visibility = View.GONE
            }
        }
    }
}
