/*
 * Turns a folder message-list load into a network sync. createSyncCommand reports a request
 * analytics event and then asks SyncCommandBuilder for its smart command, while onSyncFinished
 * does the follow-up work after the sync. The ID type is Long, and params.containerId serves as
 * the folder id.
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

class MailEntitiesInFolderNetworkLoadStrategy(private val context: Context, private val dataManager: CommonDataManager) : NetworkLoadStrategy<Long> {

    override fun createSyncCommand(params: LoadMailsParams<Long>,
                                   requestInitiator: RequestInitiator,
                                   isRefresh: Boolean): SyncMailItemsCommand<*, *, *> {
        val strategyEventEvaluator = StrategyEventEvaluator()
        MailAppDependencies.analytics(context)
                .sendMessageListEventAnalytics(strategyEventEvaluator.buildRequestEvent(isRefresh))
        return SyncCommandBuilder.from(context)
                .withRequestInitiator(requestInitiator)
                .createSmartCommand(params)
    }

    override fun onSyncFinished(params: LoadMailsParams<Long>, cmd: Command<*, *>, isRefresh: Boolean) {
        // A refresh hands the folder id to prefetchFolder. Any other load notifies a change on the
        // account's MailMessage content URI instead, so each call takes exactly one of the two
        // branches.
        if (isRefresh) {
            dataManager.prefetchFolder(params.containerId)
        } else {
            dataManager.notifyResourceChanged(MailMessage.getContentUri(params.account))
        }
    }
}
