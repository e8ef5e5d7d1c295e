/*
 * Runs a chain of commands that fetches smart replies for new-mail pushes that still lack them,
 * then decides whether to retry later. The constructor queues a database query. Each command's
 * result comes back through onExecuteCommand. A successful query adds one counter-update command
 * and one SmartReplyRequestCmd per message, and also sends analytics. Each reply result bumps
 * successCount. When the queue is empty, the command either schedules a delayed worker or
 * refreshes the notification, then reports OK.
 */
package ru.pelraro.logic.cmd.prefetch

import android.content.Context
import java.util.concurrent.TimeUnit

import org.json.JSONException

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.GetAllMessagesWithoutSmartReplyCommand
import ru.pelraro.data.cmd.database.UpdateNewMailPushCounterAndTimeCommand
import ru.pelraro.data.cmd.server.SmartReplyRequestCmd
import ru.pelraro.data.entities.SmartReply
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.push.NotificationHandler
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeUtils

class PrefetchSmartReplyCmd(context: Context, mailboxContext: MailboxContext, timer: TimeUtils.Time) :
        OrdinaryPrefetch(context, mailboxContext) {
    /**
     * Captured once, so the query cutoff and the counter-update timestamp use the same instant.
     */
    private val startTimeMillis = timer.getCurrentTimeMillis()
    private var successCount: Int = 0
    /**
     * Stays null until the query returns a non-empty list. While it is null, onAllCommandsFinished
     * neither retries nor refreshes.
     */
    private var msgIdToCounter: Map<String, Int>? = null

    init {
        val smartRepliesConfig = ConfigurationRepository.from(context).configuration.notificationSmartReplies
        // Only messages last requested before this cutoff qualify. For example, a start of
        // 1,000,000 ms with timeLimitSeconds 60 gives a cutoff of 940,000 ms.
        val lastRequestBeforeTimeLimitMs = startTimeMillis - smartRepliesConfig.timeLimitSeconds * 1000
        val requestsAmountLimit = smartRepliesConfig.requestsAmountLimit
        val params = GetAllMessagesWithoutSmartReplyCommand.Params(lastRequestBeforeTimeLimitMs, requestsAmountLimit, mailboxContext.profile.login)
        addCommand(GetAllMessagesWithoutSmartReplyCommand(context, params))
    }

    data class PushWithSmartReplyData(val msgId: String, val counter: Int)

    private fun scheduleSmartReplyRequests(msgIdsWithoutSmartReplies: Iterable<String>) {
        /**
         * The counter and time update is queued before the reply requests, so it runs first.
         */
        val params = UpdateNewMailPushCounterAndTimeCommand.Params(login, msgIdsWithoutSmartReplies, startTimeMillis)
        addCommand(UpdateNewMailPushCounterAndTimeCommand(context, params))
        msgIdsWithoutSmartReplies.map { SmartReplyRequestCmd(context, mailboxContext, it) }.forEach { addCommand(it) }
    }

    private fun onMsgIdsLoaded(result: AsyncDbHandler.CommonResponse<*, *>) {
        @Suppress("UNCHECKED_CAST") val pushesWithSmartReplies = result.obj as List<PushWithSmartReplyData>
        if (pushesWithSmartReplies.isNotEmpty()) {
            // If a msgId appears twice, toMap keeps the later counter. The same deduplicated keys
            // drive both the requests and the later success comparison.
            val msgIdToCounter = pushesWithSmartReplies.asSequence().map { Pair(it.msgId, it.counter) }.toMap()
            scheduleSmartReplyRequests(msgIdToCounter.keys)
            val analytics = MailAppDependencies.analytics(context)
            msgIdToCounter.values.forEach { analytics.sendPrefetchSmartReplyAnalyticsRequest(bucketCounter(it)) }
            this.msgIdToCounter = msgIdToCounter
        } else {
            // Nothing needs fetching, so the command finishes OK here.
            setResult(CommandStatus.OK<Any>())
        }
    }

    private fun onAllCommandsFinished() {
        msgIdToCounter?.let {
            // Fewer successful replies than requested messages means some failed. In that case a
            // worker is scheduled to retry instead of refreshing the notification.
            if (it.size > successCount) {
                enqueuePrefetchWorker()
            } else {
                NotificationHandler.from(context).refreshNotification()
            }
        }
        setResult(CommandStatus.OK<Any>())
    }


    private fun onSmartReplyResult(cmd: SmartReplyRequestCmd, result: Result<List<SmartReply>, Unit>) {
        if (result.isSuccess) {
            successCount++
        }
        msgIdToCounter?.let {
            // The msgId always comes from msgIdToCounter's keys, so getValue finds it.
            MailAppDependencies.analytics(context).sendPrefetchSmartReplyAnalyticsResult(bucketCounter(it.getValue(cmd.msgId)), statusName(result))
        }
    }

    private fun statusName(status: Result<List<SmartReply>, Unit>) = status::class.java.simpleName

    private fun enqueuePrefetchWorker() {
        // The retry delay reuses the same timeLimitSeconds that sets the query cutoff.
        val delaySeconds = ConfigurationRepository.from(context).configuration.notificationSmartReplies.timeLimitSeconds
        // The fixed unique name identifies this work to the scheduler. The account login is passed
        // as input data that the worker reads back through its Params.
        Locator.locate(context, WorkScheduler::class.java)
                .enqueue(WorkRequest.Builder(PushSmartRepliesPrefetchWorker::class.java, "PushSmartRepliesPrefetchWorkerUniqueName")
                        .setInitialDelay(delaySeconds.toLong(), TimeUnit.SECONDS)
                        .setConstraints(WorkRequest.Constraints.NETWORK)
                        .setInputData(PushSmartRepliesPrefetchWorker.Params().apply { account = login }.toData())
                        .build())
    }

    @Throws(JSONException::class)
    override fun <T : Any?> onExecuteCommand(cmd: Command<*, T>?, selector: ExecutorSelector?): T? {
        val result = super.onExecuteCommand(cmd, selector)
        // A failed query is not routed to onMsgIdsLoaded, so no reply requests are queued.
        if (cmd is GetAllMessagesWithoutSmartReplyCommand && (result as AsyncDbHandler.CommonResponse<*, *>).isSuccess) {
            onMsgIdsLoaded(result)
        } else if (cmd is SmartReplyRequestCmd) {
            @Suppress("UNCHECKED_CAST")
            onSmartReplyResult(cmd, result as Result<List<SmartReply>, Unit>)
        }

        // This is checked after every command, so the final one triggers the finishing logic,
        // whatever its type.
        if (!hasMoreCommands()) {
            onAllCommandsFinished()
        }
        return result
    }

    /**
     * Buckets the counter for analytics: 0 or less gives "0", 37 gives "37", 51 gives "Over50".
     */
    private fun bucketCounter(counter: Int): String {
        return when {
            counter <= 0 -> "0"
            counter <= 50 -> "$counter"
            else -> "Over50"
        }
    }
}
