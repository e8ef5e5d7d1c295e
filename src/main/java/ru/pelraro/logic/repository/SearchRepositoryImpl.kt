/*
 * Specialises the repository for mailbox searches by replacing how further pages load. Instead of
 * a GetMoreCmd, each further page repeats the first-page pattern. A database command and a
 * status-wrapped server sync run as one group, with results routed through the inherited
 * createSingleCommandListener. Access is checked for the profile alone, without the search query.
 */
package ru.pelraro.logic.repository

import android.content.Context
import ru.pelraro.data.cmd.server.AuthorizedSimultaneousCommandGroup
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd
import ru.pelraro.data.entities.MailboxSearch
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

class SearchRepositoryImpl<R : Any>(context: Context, dataManager: CommonDataManager,
                              accessChecker: LoadAccessChecker<MailboxSearch>,
                              localRepository: MailEntityLocalRepository<MailboxSearch, R>,
                              serverStrategy: NetworkLoadStrategy<MailboxSearch>,
                              databaseStrategy: DatabaseLoadStrategy<MailboxSearch>)
    : MailEntityRepositoryImpl<MailboxSearch, R>(context, dataManager, accessChecker, localRepository,
        serverStrategy, databaseStrategy) {

    @Throws(AccessibilityException::class)
    override fun loadMore(accessHolder: AccessCallBackHolder, queryParam: MailboxSearch,
                          requestInitiator: RequestInitiator, offset: Int, limit: Int,
                          callback: DataManager.Callback<DataManager.HeaderEventListener>) {
        val context = dataManager.currentContext
        val profile = context.profile
        // checkAccess takes no query, unlike checkContainerAccess in the base class, so the search
        // itself never reaches the checker.
        accessChecker.checkAccess(accessHolder, profile)

        // Same fallback as the base class: a limit of 0 becomes 60, and a limit of 25 stays 25.
        val pageLimit = if (limit <= 0) 60 else limit
        // Uses the caller's offset. The user-initiated and new-email arguments are not passed
        // here, unlike in loadFirstPage.
        val params = LoadMailsParams(
                context,
                dataManager,
                queryParam,
                offset,
                pageLimit
        )

        // The third argument is false here, whereas every createSyncCommand call in the base class
        // passes true.
        val syncCommand = serverStrategy.createSyncCommand(params, requestInitiator, false)
        val statusCommand = SimpleDependentStatusCmd(this.context, context, syncCommand)
        val localLoadingCommand = databaseStrategy.createCommand(params)
        val commands = arrayOf(localLoadingCommand, statusCommand)
        val resultCommand = AuthorizedSimultaneousCommandGroup(
                *commands
        )
        // isRefresh is false, so onSyncFinished receives false, as in the base loadMore.
        // statusCommand is the object the listener matches for sync completion.
        val singleCommandCallback = createSingleCommandListener(resultCommand, localLoadingCommand, statusCommand, params, false)
        dataManager.executeGroup(
                resultCommand,
                DefaultDataManagerImpl.OnAuthCommandCompletedWithListener(accessHolder, profile, dataManager,
                        CompositeLoadEntitiesCallback(dataManager, callback, dataManager.networkManager)),
                singleCommandCallback)
    }
}
