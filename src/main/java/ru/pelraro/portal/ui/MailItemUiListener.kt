/*
 * Callback invoked with the item info when a mail item is shown.
 */
package ru.pelraro.portal.ui

internal interface MailItemUiListener {

    fun onItemShown(itemInfo: HeaderInfoState)
}
