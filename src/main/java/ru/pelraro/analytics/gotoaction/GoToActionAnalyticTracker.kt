/*
 * Contract for reporting mails-list go-to-action button clicks and displays per message id.
 */
package ru.pelraro.analytics.gotoaction

interface GoToActionAnalyticTracker {
    fun sendGoToActionButtonInMailsListClicked(messageId: String)
    fun sendGoToActionButtonInMailsListShown(messageId: String)
}
