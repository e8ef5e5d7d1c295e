/*
 * Implements paged loading of mail list entities by combining an access checker, a local
 * repository, a network strategy and a database strategy. Each load first checks access for the
 * current profile, builds LoadMailsParams and hands commands to the data manager. The first page
 * runs the database read and a status-wrapped server sync as one group, while further pages run
 * both inside one GetMoreCmd. Per-command results go back to the strategies: sync completion to
 * serverStrategy.onSyncFinished, and successful database responses to
 * databaseStrategy.onLoadResult.
 */
package ru.pelraro.logic.repository

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.server.AuthorizedSimultaneousCommandGroup
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd
import ru.pelraro.logic.cmd.GetMoreCmd
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.CompositeLoadEntitiesCallback
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl
import ru.pelraro.logic.repository.local.MailEntityLocalRepository
import ru.pelraro.logic.repository.strategy.access.LoadAccessChecker
import ru.pelraro.logic.repository.strategy.database.DatabaseLoadStrategy
import ru.pelraro.logic.repository.strategy.network.NetworkLoadStrategy
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.SingleCommandCallback

open class MailEntityRepositoryImpl<ID : Any, R : Any>(
        val context: Context,
        val dataManager: CommonDataManager,
        val accessChecker: LoadAccessChecker<ID>,
        private val localRepository: MailEntityLocalRepository<ID, R>,
        val serverStrategy: NetworkLoadStrategy<ID>,
        val databaseStrategy: DatabaseLoadStrategy<ID>) : MailEntityRepository<ID, R> {

    /**
     * Returns true only when the meta thread found for the last sync token in the default folder
     * has a positive new-email count. A null token is replaced by an empty string before the
     * lookup, and a missing thread gives false.
     */
    private fun hasNewEmails(): Boolean {
        val syncToken = dataManager.lastSyncToken ?: ""
        val metaThread = dataManager.metaThreadManager.findThread(syncToken, dataManager.foldersManager.defaultFolderId)
        return metaThread != null && metaThread.newEmailsCount > 0
    }

    @Throws(AccessibilityException::class)
    override fun loadFirstPage(accessHolder: AccessCallBackHolder, queryParam: ID,
                               requestInitiator: RequestInitiator, limit: Int,
                               callback: DataManager.Callback<DataManager.HeaderEventListener>) {

        // This shadows the constructor's Android context. Below, context is the data manager's
        // current context, which supplies the profile, while this.context is the Context handed to
        // commands.
        val context = dataManager.currentContext
        val profile = context.profile
        // Throws before any command is built, so no load starts when the check fails.
        accessChecker.checkContainerAccess(accessHolder, profile, queryParam)

        // Non-positive limits fall back to 60: a limit of 0 or -5 gives 60, and a limit of 20
        // stays 20.
        val pageLimit = if (limit <= 0) 60 else limit
        // The first page always starts at offset 0. It also carries whether the user started the
        // request and whether new emails are pending.
        val params = LoadMailsParams(
                context,
                dataManager,
                queryParam,
                0,
                pageLimit,
                isUserInitiated(requestInitiator),
                hasNewEmails()
        )

        val syncCommand = serverStrategy.createSyncCommand(params, requestInitiator, true)
        // The status wrapper, not the raw sync command, joins the group and is the object the
        // listener matches. So onSyncFinished fires when this wrapper reports a result.
        val statusCommand = SimpleDependentStatusCmd(this.context, context, syncCommand)

        val localLoadingCommand = databaseStrategy.createCommand(params)
        val commands = arrayOf(localLoadingCommand, statusCommand)
        val resultCommand = AuthorizedSimultaneousCommandGroup(
                *commands
        )
        val singleCommandCallback = createSingleCommandListener(resultCommand, localLoadingCommand, statusCommand, params, true)
        // The completion listener forwards to the caller's callback through
        // CompositeLoadEntitiesCallback, while singleCommandCallback handles each inner command's
        // result.
        dataManager.executeGroup(
                resultCommand,
                DefaultDataManagerImpl.OnAuthCommandCompletedWithListener(accessHolder, profile, dataManager,
                        CompositeLoadEntitiesCallback(dataManager, callback, dataManager.networkManager)),
                singleCommandCallback)
    }

    @Throws(AccessibilityException::class)
    override fun loadMore(accessHolder: AccessCallBackHolder, queryParam: ID,
                          requestInitiator: RequestInitiator,
                          offset: Int, limit: Int, callback: DataManager.Callback<DataManager.HeaderEventListener>) {
        val context = dataManager.currentContext
        val profile = context.profile
        accessChecker.checkContainerAccess(accessHolder, profile, queryParam)

        val pageLimit = if (limit <= 0) 60 else limit
        val params = LoadMailsParams(
                context,
                dataManager,
                queryParam,
                offset,
                pageLimit
        )

        val syncCommand = serverStrategy.createSyncCommand(params, requestInitiator, true)
        val databaseCommand = databaseStrategy.createCommand(params)

        // GetMoreCmd receives both the database and the sync commands. No per-command listener is
        // attached, so databaseStrategy.onLoadResult is not called from this method.
        val loadMoreCommand = GetMoreCmd(this.context, context, databaseCommand, syncCommand)

        // onSyncFinished runs for the raw syncCommand, after the composite callback's own
        // completion handling, with isRefresh false.
        val completed = object : CompositeLoadEntitiesCallback(dataManager, callback, dataManager.networkManager) {
            override fun onCommandCompleted(command: Command<*, *>) {
                super.onCommandCompleted(command)
                serverStrategy.onSyncFinished(params, syncCommand, false)
            }
        }

        dataManager.runCommandWithCallback(loadMoreCommand,
                DefaultDataManagerImpl.OnAuthCommandCompletedWithListener(accessHolder, profile, dataManager,
                        completed))
    }

    @Throws(AccessibilityException::class)
    override fun loadFromLocal(accessHolder: AccessCallBackHolder, containerId: ID, isMetaThreadAllowed: Boolean,
                               itemCount: Int, listener: LoadEntitiesListener) {
        // Only the access check happens here; the local repository does the loading and reports
        // through the listener.
        accessChecker.checkContainerAccess(accessHolder, dataManager.currentContext.profile, containerId)
        localRepository.loadEntities(accessHolder, containerId, isMetaThreadAllowed, itemCount, listener)
    }

    /**
     * Only STANDARD and MANUAL count as user-initiated; any other initiator gives false.
     */
    private fun isUserInitiated(requestInitiator: RequestInitiator) =
            requestInitiator == RequestInitiator.STANDARD || requestInitiator == RequestInitiator.MANUAL

    /**
     * The returned listener ignores results once the group or the reporting command is cancelled.
     * A result from syncCommand, compared by identity, goes to serverStrategy.onSyncFinished with
     * isRefresh. A result from a database command that is a CommonResponse without an exception
     * goes to databaseStrategy.onLoadResult. Failed database responses and results from other
     * commands are dropped.
     */
    protected fun createSingleCommandListener(baseCommand: Command<*, *>, localCommand: Command<*, *>,
                                              syncCommand: Command<*, *>, params: LoadMailsParams<ID>,
                                              isRefresh: Boolean): SingleCommandCallback {
        return object : SingleCommandCallback {
            override fun <T> onCommandResult(command: Command<*, T>, result: T) {
                if (!baseCommand.isCancelled && !command.isCancelled) {
                    if (command === syncCommand) {
                        serverStrategy.onSyncFinished(params, syncCommand, isRefresh)
                    } else if (command is DatabaseCommandBase<*, *, *> && result is AsyncDbHandler.CommonResponse<*, *> && !result.hasException()) {
                        databaseStrategy.onLoadResult(params, result)
                    }
                }
            }
        }
    }

    /**
     * Delegated entirely to the database strategy.
     */
    override fun getContentTypes(): Array<String> {
        return databaseStrategy.getContentTypes()
    }
}
