package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.view.View
import android.view.ViewGroup
import ru.pelraro.logic.content.MailThreadItem

interface MailsListPlate {

    val plateType: PlateType

    fun <T : MailThreadItem<*>> shouldShowPlate(message: T): Boolean

    fun <T : MailThreadItem<*>> createPlateInfo(message: T, container: ViewGroup, delegate: MailsListPlatesDelegate.TransactionIconDelegate): MailsListPlatesDelegate.PlateInfo?

    fun bindView(view: View)

    val plateName: String

    /**
     * REQUIRED_SHORT_SNIPPET and NO_PLATE are returned by getPlateType for the list to adapt its
     * layout.
     */
    enum class PlateType {
        ORDINARY, REQUIRED_SHORT_SNIPPET, NO_PLATE
    }

    /**
     * A name and value pair describing a plate.
     */
    interface Tag {
        val tagName: String
        val tagValue: String
    }
}
