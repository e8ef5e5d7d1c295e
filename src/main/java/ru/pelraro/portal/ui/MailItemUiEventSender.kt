/*
 * Accepts notices that a mail item was shown.
 */
package ru.pelraro.portal.ui

interface MailItemUiEventSender {

    fun sendItemShown(itemInfo: HeaderInfoState)
}
