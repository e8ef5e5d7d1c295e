/*
 * Shows mail search results one at a time through the regular mail list adapter, so each result is
 * drawn with the normal mail header holders. Each bind turns a search letter into a MailMessage
 * stub, makes that stub the adapter's only item and binds it at position 0 of the holder the
 * caller passes in. pendingResults maps each stub's id to its search result and position in the
 * search list. When a stub is clicked, that mapping lets the click be reported to the search click
 * listener before the message opens in its own activity. Changes in the archive folder state
 * reported by the folders watcher redraw the whole list.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfoBuilder
import ru.pelraro.portal.kit.search.offline.mapping.toMailMessage
import ru.pelraro.portal.kit.search.view_holder.SearchResultViewHolderController
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.ui.fragments.SearchViewTypeFactoryCreator
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider
import ru.pelraro.ui.fragments.adapter.metathreads.StubMetaThreadActionListener
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.quickactions.QaSwipeToRightUseCaseExternalSearch
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.ui.quickactions.QuickActionsSwipeToRightUseCase
import ru.pelraro.ui.quickactions.folders.FoldersWatcher
import ru.pelraro.ui.quickactions.folders.OnArchiveFoldersListener
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ExternalSearchMailMessagesAdapter")
class ExternalSearchMailMessagesAdapter(
    context: Context,
    listener: OnMailItemSelectedListener?,
    presenterFactory: PresenterFactory,
    fragmentManager: FragmentManager,
    private val searchResultClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener,
    foldersWatcher: FoldersWatcher?,
    errorDelegate: AccessibilityErrorDelegate
) : CommonMailListAdapter(
    context,
    errorDelegate,
    listener,
    StubMetaThreadActionListener(),
    presenterFactory,
    null,
    null,
    null
), SearchResultViewHolderController, OnArchiveFoldersListener {

    /**
     * Read once at construction and passed to toMailMessage for every stub built in bindResult.
     */
    private val login: String = CommonDataManager.getInstance(context).lastSyncToken!!

    /**
     * Keyed by stub message id, holding the search result and its position in the search list.
     * Each entry is dropped when the holder showing it is rebound, so the map only covers results
     * currently bound to a holder.
     */
    private val pendingResults: MutableMap<String, Pair<SearchResultUi.MailLetter, Int>> = mutableMapOf()

    init {
        updateAppearance()
        // Analytics is reported only when quick actions are shown; hiding them is not tracked.
        setOpenListener(QuickActionsAdapter.OnQaOpenListener<ItemViewHolder> { shown, _ -> trackQuickActionShow(context, shown) })
        itemActionsFactory = SearchResultMailActionsFactory(fragmentManager, context)
        setSelectionListener(createSelectionListener())
        // The listener is set before refresh, so whatever the watcher reports after refreshing
        // reaches onAllArchiveSystemChanged.
        foldersWatcher?.apply {
            setListener(this@ExternalSearchMailMessagesAdapter)
            refresh()
        }
        setViewTypeFactoryCreator(SearchViewTypeFactoryCreator())
    }

    /**
     * Works by replacing the adapter's data rather than by addressing a list position. For
     * example, if a holder last showed stub "a" and is now given result "b" at search position 5,
     * the entry for "a" is removed, "b" is stored with 5, the list becomes just [b], and the
     * holder is bound at 0.
     */
    override fun bindResult(
        searchResult: SearchResultUi.MailLetter,
        searchResultPosition: Int,
        viewHolder: MailHeaderViewHolder<*, MailMessage>
    ) {
        log.d("Bind search result ${searchResult.id} with position $searchResultPosition")
        // Dropping the holder's previous entry first keeps the map from growing as holders are
        // recycled across many results.
        viewHolder.mailItem?.let {
            pendingResults.remove(it.id)
        }
        val stubItem = searchResult.letterData.toMailMessage(login)
        pendingResults[stubItem.id] = searchResult to searchResultPosition
        // Both the item states and the items are cleared, so the new stub is certain to sit at
        // index 0.
        stateList.clear()
        clear()
        setMailItems(listOf(stubItem), false)
        // Position 0 is used because the stub is now the only item.
        onBindViewHolder(viewHolder, 0)
    }

    /**
     * Adds a view type for MailMessage, built from its factory entry, on top of the types the
     * parent registers, so createHolder can request it.
     */
    override fun initViewTypes(creator: ViewTypeFactoryCreator) {
        super.initViewTypes(creator)
        registerViewType(getViewTypeForClass(MailMessage::class.java), createViewType(
            getFactoryEntry(MailMessage::class.java).viewTypeFactory
        ))
    }

    /**
     * The caller receives a holder typed for MailMessage, which is what bindResult expects.
     */
    override fun createHolder(viewGroup: ViewGroup): MailHeaderViewHolder<*, MailMessage> {
        return onCreateViewHolder(viewGroup, getViewTypeForClass(MailMessage::class.java)) as MailHeaderViewHolder<*, MailMessage>
    }

    /**
     * Only single message selections act; meta thread and thread selections are ignored.
     */
    private fun createSelectionListener() = object : OnMailListItemSelectionListener {
        override fun onMetaThreadSelected(metaThread: MetaThread, position: Int) {}
        override fun onMailThreadSelected(thread: MailThreadRepresentation, position: Int) {}
        override fun onMailMessageSelected(mailMessage: MailMessage, position: Int) {
            log.i("Message ${mailMessage.id} clicked")
            // The search listener is told only when the message has a pending entry; the message
            // is opened in either case.
            pendingResults[mailMessage.id]?.let { (result, initialListPosition) ->
                searchResultClickListener.onMailClicked(result, initialListPosition)
            }
            openMessage(mailMessage, position)
        }

        private fun openMessage(mailMessage: MailMessage, position: Int) {
            // The intent gets FLAG_ACTIVITY_NEW_TASK because the adapter may hold a Context that
            // is not an Activity, and startActivity then needs that flag.
            HeaderInfoBuilder.fromMessage(mailMessage)
                .getViewActivityIntent(context)
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                .also { context.startActivity(it) }
        }
    }

    /**
     * The swipe-to-right quick actions use the external search variant of the use case.
     */
    override fun createSwipeToRightUseCase(dataManager: CommonDataManager, qaInfoProvider: QuickActionInfoProvider, actionsFactory: MailsActionsFactory): QuickActionsSwipeToRightUseCase {
        return QaSwipeToRightUseCaseExternalSearch(dataManager, qaInfoProvider, actionsFactory)
    }

    /**
     * A new stub provider is returned on every read.
     */
    override val stateProvider: MailListStateProvider
        get() = StubMailListStateProvider()

    /**
     * Whether every archive folder of the account is a system one, as the folders watcher last said.
     */
    private var allArchiveSystem = true

    /**
     * A full redraw happens only when the value actually changes; repeating the same value does
     * nothing.
     */
    override fun setAllArchiveSystem(isAllArchiveSystem: Boolean) {
        if (allArchiveSystem != isAllArchiveSystem) {
            allArchiveSystem = isAllArchiveSystem
            notifyDataSetChanged()
        }
    }

    override fun onAllArchiveSystemChanged(isAllArchiveSystem: Boolean) {
        setAllArchiveSystem(isAllArchiveSystem)
    }

    companion object {
        private val log = Log.getLog(ExternalSearchMailMessagesAdapter::class.java)

        /**
         * Only shows are tracked; a call with enabled false records nothing.
         */
        private fun trackQuickActionShow(context: Context, enabled: Boolean) {
            if (enabled) {
                MailAppDependencies.analytics(context).onQuickActionShow()
            }
        }

    }
}
