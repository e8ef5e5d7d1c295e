/*
 * No-op sender that ignores every shown-item event it receives.
 */
package ru.pelraro.portal.ui

internal class MailItemUiEventSenderStub : MailItemUiEventSender {
    override fun sendItemShown(itemInfo: HeaderInfoState) {
    }
}
