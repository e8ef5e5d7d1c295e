/*
 * Loads mailbox folders and search suggestions and publishes them through data channels that
 * presenters observe. Folder loading runs inside accessor.requestAccess, using the holder it
 * supplies. Suggestion loading runs on an IoExecutor bound to this interactor's scope: it awaits
 * the account-info command and reduces the outcome to people and recent-search lists.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.interactor.IoExecutor
import ru.pelraro.logic.cmd.EmptySearchSuggestions
import ru.pelraro.logic.cmd.SearchSuggestionsCmdResolver
import ru.pelraro.logic.content.DataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.fragments.InteractorAccessor

class SearchMailsInteractor(private val accessor: InteractorAccessor, val dataManager: DataManager) : Interactor() {

    /**
     * The executor is bound to this interactor's own scope, so the work it launches runs in that
     * scope.
     */
    private val ioExecutor = IoExecutor(accessor, dataManager).apply { attachScope(scope) }

    private val folders = dataChannel<List<MailBoxFolder>>()
    val foldersChannel: DataChannel<List<MailBoxFolder>>
        get() = folders

    private val suggestions = dataChannel<SearchSuggestionResult>()
    val suggestionsChannel: DataChannel<SearchSuggestionResult>
        get() = suggestions

    fun requestFolders() {
        accessor.requestAccess { holder ->
            val folderList = dataManager.foldersManager.getFolders(holder)
            foldersChannel.setValue(folderList as MutableList<MailBoxFolder>)
        }
    }

    fun requestSearchSuggestion() {
        // The executor supplies the general and network error handlers that the interceptors below
        // report to.
        ioExecutor.execute { errorHandler, networkErrorHandler ->
            val result = dataManager.fetchAccountInfo()
            // Waits for the command's future to complete, so its status can be checked afterwards.
            val executionResult = result.future.await()
            val command = result.command
            val suggestions = InterceptorDelegate.of(executionResult)
                    .applyInterceptor(ErrorInterceptor(errorHandler))
                    .mapInterceptor(NetworkInterceptor(networkErrorHandler, command))
                    // Falls back to empty suggestions unless the command finished successfully
                    .map { if (it is SearchSuggestionsCmdResolver && command.result is CommandStatus.OK<*>) command as SearchSuggestionsCmdResolver else EmptySearchSuggestions() }
                    .value
            // The resolver's recentSearchesSuggestions list becomes the recentSuggestions field of
            // the published result.
            suggestionsChannel.setValue(SearchSuggestionResult(suggestions.peopleSuggestions, suggestions.recentSearchesSuggestions))
        }
    }
}
