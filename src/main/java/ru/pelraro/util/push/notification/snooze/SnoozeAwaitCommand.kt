/*
 * Runs a deferred action that a broadcast receiver hands over, passing the receiver's pending
 * result and notification id on to the base await command.
 */
package ru.pelraro.util.push.notification.snooze

import android.content.BroadcastReceiver
import android.content.Context
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.BaseAwaitCommand

@LogConfig(logTag = "SnoozeAwaitCommand")
internal class SnoozeAwaitCommand(
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult,
    notificationId: Int,
    doWork: () -> Unit
) : BaseAwaitCommand<() -> Unit>(context, notificationId, null, pendingResult, doWork) {
    override fun execute(contextExecutor: AppContextExecutor) {
        LOG.d("Start execute")
        // params has the lambda type () -> Unit given to the base class, so this call runs the
        // work the constructor received.
        params()
    }
}
