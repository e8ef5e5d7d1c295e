/*
 * Drives a list of mailbox search results by building load, selection, item-action and action-bar
 * features from the factory and exposing their channels to the UI. A load request goes from
 * loadItems into the load feature, which calls this object back as its loading listener.
 * onLoadingRequested updates the drawer and action bar, and onLoadingStarted stores non-blank
 * queries as recent searches. Mark, delete, move and spam calls pass straight to the item-action
 * feature, which shares the load feature, the selection feature and editModeDelegate. Feature
 * state is cleaned up on destroy, and it is cleaned up and then detached when the params are
 * replaced.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.data.entities.RecentMailboxSearch
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.folders.interactor.feature.FeatureFactory
import ru.pelraro.logic.folders.interactor.feature.LoadItemsFeature
import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.ActionDialog
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SearchItemsInteractorImpl")
class SearchItemsInteractorImpl(
    featureFactory: FeatureFactory,
    configuration: Configuration,
    private val accessor: InteractorAccessor,
    private val dataManager: DataManager
) : Interactor(), SearchItemsInteractor, LoadItemsFeature.ItemsListLoadingListener {

    companion object {
        private val log = Log.getLog(SearchItemsInteractorImpl::class.java)
    }

    /**
     * One factory, built around this interactor, is given to the load, selection and action-bar
     * features.
     */
    private val channelFactory = ChannelFactoryImpl(this)

    /**
     * Written only in onLoadingRequested and read by the UI through itemsDrawerState.
     */
    private val itemsDrawerChannel: DataChannel<ItemsDrawerState> = dataChannel()

    /**
     * Kotlin runs property initializers in declaration order, so this must stay above the channel
     * fields and itemsActionsFeature that read it. This interactor is registered here as the
     * feature's loading listener.
     */
    private val loadItemsFeature = featureFactory.createLoadItemsFeature<ItemsListParams<*>>(channelFactory, log, this)
    private val adapterStateChannel = loadItemsFeature.adapterStateChannel
    private val bottomBarChannel = loadItemsFeature.bottomBarStateChannel
    private val adsStateChannel = loadItemsFeature.adsStateChannel
    private val flagChannel = loadItemsFeature.refreshProgressChannel
    private val unitChannel = loadItemsFeature.refreshFailedChannel
    private val secondUnitChannel = loadItemsFeature.loadingCancelledChannel

    private val selectItemsFeature = featureFactory.createSelectItemsFeature(channelFactory)
    private val selectionEventChannel = selectItemsFeature.selectionChannel

    /**
     * Given to editModeDelegate and exposed unchanged as actionDialogEvents.
     */
    private val actionDialogFlow = MutableEventFlow<ActionDialog>()
    override val editModeDelegate =
        EditModeDelegate(configuration, actionDialogFlow, accessor, dataManager)

    /**
     * This must stay below loadItemsFeature, selectItemsFeature and editModeDelegate, because all
     * three are passed in and must already be built. The mail creators supply the editor factories
     * and undo texts for its operations.
     */
    private val itemsActionsFeature = featureFactory.createItemsActionsFeature(
        loadItemsFeature = loadItemsFeature,
        selectItemsFeature = selectItemsFeature,
        editorFactoryCreator = MailsEditorFactoryCreator(),
        editModeDelegate = editModeDelegate,
        undoStringProviderCreator = MailsUndoStringProviderCreator(),
        log = log
    )
    private val actionBarFeature = featureFactory.createActionBarFeature(channelFactory)
    private val actionBarChannel = actionBarFeature.stateChannel

    /**
     * Runs cleanUp on all four features; it is called from onDestroy and from onParamsReplaced.
     */
    private fun cleanUpState() {
        log.i("Clean up interactor state")
        loadItemsFeature.cleanUp()
        selectItemsFeature.cleanUp()
        itemsActionsFeature.cleanUp()
        actionBarFeature.cleanUp()
    }

    /**
     * Calls detach on all four features; onParamsReplaced runs it after cleanUpState.
     */
    private fun resetToDefaultState() {
        log.d("Reset to default state")
        loadItemsFeature.detach()
        selectItemsFeature.detach()
        itemsActionsFeature.detach()
        actionBarFeature.detach()
    }

    override fun loadItems(params: ItemsListParams<*>) {
        // Only SearchItemsParams start a load. Any other params type is logged and ignored, so the
        // current list stays as it is.
        if (params is SearchItemsParams) {
            log.i("Start loading for container ${params.container}")
            loadItemsFeature.load(params)
        } else {
            log.w("Wrong items list params type ${params::class.simpleName}")
        }
    }

    /**
     * newParams is not read and nothing is loaded here; the features are cleaned up first and then
     * detached.
     */
    override fun onParamsReplaced(newParams: ItemsListParams<*>) {
        cleanUpState()
        resetToDefaultState()
    }

    override fun reset() {
        log.d("Reload items")
        loadItemsFeature.reload()
    }

    override fun refresh() {
        log.d("Refresh items")
        loadItemsFeature.refresh()
    }

    /**
     * The offset is passed unchanged to loadMore for paging.
     */
    override fun loadFromOffset(offset: Int) {
        log.d("Load more items $offset")
        loadItemsFeature.loadMore(offset)
    }

    override fun markWithOperation(
        method: MarkOperation,
        ids: List<String>,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean
    ) {
        itemsActionsFeature.markWithAgreement(method, ids, metaThreads, isSelectAllFolderMode)
    }

    override fun markByOperation(
        ids: List<String>,
        markOperation: MarkOperation,
        metaThreads: List<MetaThread>,
        isSelectAllFolderMode: Boolean
    ) {
        itemsActionsFeature.markMessageWithoutDialog(
            ids,
            markOperation,
            metaThreads,
            isSelectAllFolderMode
        )
    }

    override fun deleteMessages(ids: List<String>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.delete(ids, isSelectAllFolderMode)
    }

    override fun moveToTrash(folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.moveToFolder(folderId, ids, isSelectAllFolderMode)
    }

    override fun markAsSpam(ids: List<String>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.markSpam(ids, isSelectAllFolderMode)
    }

    override fun markAsUnspam(ids: List<String>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.markUnspam(ids, isSelectAllFolderMode)
    }

    override fun moveToFolder(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.archive(ids, folderId, isSelectAllFolderMode)
    }

    override fun moveThreadsToFolder(
        metaThreads: List<MetaThread>,
        folderId: Long,
        ids: List<String>,
        isSelectAllFolderMode: Boolean
    ) {
        itemsActionsFeature.moveToBin(metaThreads, folderId, ids, isSelectAllFolderMode)
    }

    /**
     * Passes the load feature's current params, so mark-all-read applies to the search being
     * shown.
     */
    override fun setEditModeController(editModeController: EditModeController) {
        log.d("Mark all read")
        itemsActionsFeature.markAllRead(editModeController, loadItemsFeature.params)
    }

    /**
     * Sets the drawer state from the params through CreateItemsDrawerVisitor, which reaches
     * visitSearch for search params. It also sets the action bar's folder id to null.
     */
    override fun onLoadingRequested(params: ItemsListParams<*>) {
        itemsDrawerChannel.setValue(params.accept(CreateItemsDrawerVisitor()))
        actionBarFeature.setFolderId(null)
    }

    // Non-blank queries are remembered as recent searches
    override fun onLoadingStarted(params: ItemsListParams<*>) {
        // The cast throws ClassCastException if params of another type reach this listener;
        // loadItems starts loads only for SearchItemsParams.
        val container = (params as SearchItemsParams).container
        // The trim removes every character up to and including space. A query made only of spaces
        // or tabs is therefore not saved, while one containing any other character is.
        if (container.searchText.trim { it <= ' ' }.isNotEmpty()) {
            // The save is wrapped in accessor.requestAccess rather than called directly on
            // dataManager.
            accessor.requestAccess { dataManager.saveRecentSearch(RecentMailboxSearch(container)) }
        }
    }

    /**
     * Only cleans up; unlike onParamsReplaced, it does not detach the features.
     */
    override fun onDestroy() {
        log.i("Destroy")
        cleanUpState()
    }

    /**
     * Select-all mode is not stored here; it is read each time from the delegate's meta-threads
     * flag.
     */
    override fun isSelectAllFolderMode(): Boolean {
        return editModeDelegate.isMetaThreadsEnabled
    }

    override fun setSelectedCount(selectedCount: Int) {
        actionBarFeature.setSelectedCount(selectedCount)
    }

    override val bottomBarState: DataChannel<BottomBarState>
        get() = bottomBarChannel

    override val editModeState: DataChannel<Boolean>
        get() = flagChannel

    override val loadCompletedEvents: DataChannel<Unit>
        get() = secondUnitChannel

    override val actionDialogEvents: MutableEventFlow<ActionDialog>
        get() = actionDialogFlow

    /**
     * The unchecked cast only widens the element type to nullable; the same channel instance is
     * returned.
     */
    @Suppress("UNCHECKED_CAST")
    override val adapterState: DataChannel<AdapterState?>
        get() = adapterStateChannel as DataChannel<AdapterState?>

    override val adsState: DataChannel<StateForAds>
        get() = adsStateChannel

    override val selectionEvents: DataChannel<SelectionEvent>
        get() = selectionEventChannel

    /**
     * As with adapterState, the cast returns itemsDrawerChannel itself, typed with a nullable
     * element.
     */
    @Suppress("UNCHECKED_CAST")
    override val itemsDrawerState: DataChannel<ItemsDrawerState?>
        get() = itemsDrawerChannel as DataChannel<ItemsDrawerState?>

    @Suppress("UNCHECKED_CAST")
    override val actionBarState: DataChannel<ActionBarState?>
        get() = actionBarChannel as DataChannel<ActionBarState?>

    override val refreshEvents: DataChannel<Unit>
        get() = unitChannel
}
