/*
 * Identifies analytics events raised from the message view.
 */
package ru.pelraro.ui.fragments.mailbox

enum class AnalyticEventId {
    MESSAGE_VIEW_SCROLL,
    MESSAGE_VIEW_SMART_REPLY_SHOWN,
    MESSAGE_VIEW_REMINDER_SHOWN
}
