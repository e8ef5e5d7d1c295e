/*
 * Loads the messages of one thread, keyed by a String id, through the network. createSyncCommand
 * logs the request analytics event and builds a thread command via SyncCommandBuilder.
 * onSyncFinished then reacts once that command has completed.
 */
package ru.pelraro.logic.repository.strategy.network

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.StrategyEventEvaluator
import ru.pelraro.logic.sync.SyncCommandBuilder
import ru.pelraro.mailbox.cmd.Command

class MessagesInThreadNetworkLoadStrategy(private val context: Context,
                                          private val dataManager: CommonDataManager) : NetworkLoadStrategy<String> {

    override fun createSyncCommand(params: LoadMailsParams<String>,
                                   requestInitiator: RequestInitiator,
                                   isRefresh: Boolean): SyncMailItemsCommand<*, *, *> {
        MailAppDependencies.analytics(context)
                .sendMessageListEventAnalytics(StrategyEventEvaluator().buildRequestEvent(isRefresh))
        return SyncCommandBuilder.from(context)
                .withRequestInitiator(requestInitiator)
                .createThreadCommand(params)
    }

    override fun onSyncFinished(params: LoadMailsParams<String>, cmd: Command<*, *>, isRefresh: Boolean) {
        // Unlike the folder strategies, a refresh passes the String containerId to
        // updatePrefetchLogin instead of prefetchFolder. A load that is not a refresh only
        // notifies the account's MailMessage content URI.
        if (isRefresh) {
            dataManager.updatePrefetchLogin(params.containerId)
        } else {
            dataManager.notifyResourceChanged(MailMessage.getContentUri(params.account))
        }
    }
}
