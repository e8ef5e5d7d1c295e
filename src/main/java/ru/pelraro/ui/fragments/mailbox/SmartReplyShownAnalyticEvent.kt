/*
 * Analytic event that reports whether smart replies were shown and at which stage, sending the
 * stage event only when they were shown.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies

class SmartReplyShownAnalyticEvent(
    private val isShown: Boolean,
    private val isDefaultStage: Boolean
): AnalyticEvent {

    override fun track(context: Context?) {
        with(MailAppDependencies.analytics(context)) {
            messageViewSmartReplyShownView(isShown, isDefaultStage)
            if (isShown) {
                messageViewSmartReplyShownStageView(isDefaultStage)
            }
        }
    }
}
