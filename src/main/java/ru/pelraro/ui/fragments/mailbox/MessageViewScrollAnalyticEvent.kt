/*
 * Sends the message view scroll event to the analytics obtained for a possibly null context.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies

class MessageViewScrollAnalyticEvent : AnalyticEvent {
    override fun track(context: Context?) {
        MailAppDependencies.analytics(context).messageViewScrollEvent()
    }
}
