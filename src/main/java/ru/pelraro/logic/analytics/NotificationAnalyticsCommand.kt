package ru.pelraro.logic.analytics

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * Sends the notification settings report off the main thread when one is due.
 */
class NotificationAnalyticsCommand(manager: NotificationAnalyticsManager) :
    Command<NotificationAnalyticsManager, Boolean>(manager) {

    override fun onExecute(executorSelector: ExecutorSelector?): Boolean {
        if (!params.isReportDue()) {
            return false
        }
        params.report()
        return true
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor =
        executorSelector.getSingleCommandExecutor("IPC")
}
