/*
 * Describes how mail-list plates are built into and cleared from a container view and how a
 * message's plate type is found.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.view.ViewGroup
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailThreadItem

interface MailsListPlatesDelegate {

    /**
     * A null result means no plate was created for this message.
     */
    fun <T : MailThreadItem<*>> createPlate(container: ViewGroup, message: T, delegate: TransactionIconDelegate): PlateInfo?

    fun clearPlates(container: ViewGroup)

    fun <T : MailThreadItem<*>> getPlateType(message: T): MailsListPlate.PlateType

    /**
     * Describes a plate that was created: the message's folder and the shown title.
     */
    interface PlateInfo {
        val folderId: Long
        val title: String
    }


    /**
     * Supplies transaction info, which may be null, and handles taps on the transaction icon.
     */
    interface TransactionIconDelegate {
        val transactionInfo: MailItemTransactionCategory.TransactionInfo?
        fun onTransactionIconClick()
    }
}
