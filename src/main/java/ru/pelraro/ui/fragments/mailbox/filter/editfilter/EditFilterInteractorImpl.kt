/*
 * Drives editing of a stored mail filter on top of the new-filter flow. onCreate runs the base
 * setup and then loads the filter by filterId. A loaded filter becomes currentFilter, and its
 * senders, folder and read flag are copied into the shared state, which is then posted. saveFilter
 * compares that state with currentFilter and emits either UpdateFilter or Finish.
 */
package ru.pelraro.ui.fragments.mailbox.filter.editfilter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.Filter
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProvider
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractorImpl
import ru.pelraro.util.log.Logger

internal open class EditFilterInteractorImpl(
        account: String,
        analytics: MailAppAnalytics,
        filterId: String,
        dataManager: DataManager,
        private val mailboxFolderNameProvider: MailboxFolderNameProvider,
        logger: Logger
) : NewFilterInteractorImpl(analytics, account, dataManager, logger), EditFilterInteractor {

    /**
     * Stays null until a load succeeds, and while it is null hasFilterChanged treats every save as
     * a change.
     */
    private var currentFilter: Filter? = null
    private var filterId: String = filterId

    /**
     * When a sync is pending, the filter's own destination name is used even for a meta folder,
     * and a null name from the provider becomes an empty string.
     */
    private fun resolveDestFolderName(filter: Filter): String {
        val syncPending = dataManager.isSyncPending(account)
        // Meta folder destinations are shown under the name of folder 0
        return if (ContextualMailBoxFolder.isMetaFolder(filter.destFolder) && !syncPending) {
            mailboxFolderNameProvider.getFolderName(0L) ?: ""
        } else {
            filter.getDestFolderName(dataManager.applicationContext)
        }
    }

    /**
     * Returns true when no filter is loaded, when the folder, read flag or senders differ, or when
     * applyToInbox is set. For example, with loaded folder 5 and isRead false, a state of folder
     * 5, markAsRead false and applyToInbox true still counts as changed.
     */
    private fun hasFilterChanged(): Boolean {
        val filter = currentFilter
        val state = filterState
        return !(filter != null
                && filter.destFolder == state.folderId
                && filter.isRead == state.markAsRead
                && !state.applyToInbox
                && fromEmailsMatch(fromEmails)
        )
    }

    /**
     * Lists are compared in order, so a stored [a, b] against a current [b, a] counts as a change;
     * with no filter loaded, this returns true.
     */
    private fun fromEmailsMatch(froms: List<String>): Boolean {
        currentFilter?.from?.let { from ->
            val fromEmails = from.filter { it.isFrom }.map { fromFilter -> fromFilter.value }
            return fromEmails == froms
        }
        return true
    }

    /**
     * Senders are set first, so the FilterFromEmailsLoaded event is sent before postState
     * publishes the new folder and read flag.
     */
    private fun applyLoadedFilter(filter: Filter) {
        currentFilter = filter
        loadFromEmails(filter)

        filterState = filterState.copy(
                folderId = filter.destFolder,
                folderName = resolveDestFolderName(filter),
                markAsRead = filter.isRead
        )
        postState()
    }

    private fun loadFromEmails(filter: Filter) {
        val fromEmails = filter.from.filter { it.isFrom }.map { it.value }
        setFromEmails(fromEmails)
        eventChannel.setValue(EditFilterInteractor.FilterFromEmailsLoaded(fromEmails))
    }

    override fun saveFilter() {
        when {
            hasFilterChanged() -> {
                logger.info("Filter was edited, updating filter")
                eventChannel.setValue(
                        EditFilterInteractor.UpdateFilter(account, filterState, fromEmails, filterId)
                )
            }
            else -> {
                logger.info("Filter hasn't been changed")
                eventChannel.setValue(NewFilterInteractor.Event.Finish)
            }
        }
        // Analytics are recorded on both branches.
        analytics.editUpdateFilter(filterState.markAsRead, filterState.applyToInbox)
    }

    protected fun fetchFilter() {
        logger.info("Fetching filter from database: account=$account, filterId=$filterId")
        dataManager.loadFilter(filterId, account) {
            it.call(object : DataManager.GetFilterListener {
                override fun onFilterLoaded(filter: Filter?) {
                    filter?.let { loaded ->
                        logger.info("Filter was successfully fetched")
                        applyLoadedFilter(loaded)
                    } ?: run {
                        logger.info("OnSuccess but filter is null")
                        eventChannel.setValue(EditFilterInteractor.UnableToLoadFilter)
                    }
                }

                // This case is only logged: no event is sent, so the state keeps its values from
                // before the load.
                override fun onError() {
                    logger.info("Error when tried fetch filter from database")
                }

            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        fetchFilter()
    }

    /**
     * Messages from this class go through a logger derived from the given one and named after this
     * class.
     */
    override val logger: Logger = logger.createLogger("EditFilterInteractorImpl")

    /**
     * This only changes which filter the next fetchFilter call loads; it does not trigger a
     * reload.
     */
    protected fun setFilterId(newFilterId: String) {
        filterId = newFilterId
    }
}
