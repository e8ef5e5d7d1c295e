/*
 * Drives the mail items list screen by building loading, selection, item-action, notification and
 * action-bar features from a factory and exposing their channels as its own outputs. A load goes
 * through loadItems into loadItemsFeature, which calls back onLoadingRequested; that callback
 * applies the current mailbox context, builds the drawer state from the params, restarts counter
 * calculation and passes the folder id to the action bar. When processContextChange is true it
 * also listens to DataManager context changes and, while observing, rebuilds params and reloads
 * when they differ. Replacing params always runs cleanUpState and then resetToDefaultState before
 * anything new is loaded.
 */
package ru.pelraro.logic.folders.interactor

import java.io.Serializable

import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.folders.interactor.feature.FeatureFactory
import ru.pelraro.logic.folders.interactor.feature.LoadItemsFeature
import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.CalculateCounterUseCase
import ru.pelraro.logic.usecase.CalculateCounterUseCase.Counters
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.ActionDialog
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Important: this interactor doesn't restore its state after rotation or execution in background
 */
@LogConfig(logTag = "FolderItemsInteractorImpl")
internal class FolderItemsInteractorImpl(private val processContextChange: Boolean,
                                         featureFactory: FeatureFactory,
                                         private val dataManager: DataManager,
                                         private val accessor: InteractorAccessor,
                                         configuration: Configuration) : Interactor(), FolderItemsInteractor, LoadItemsFeature.ItemsListLoadingListener {

    private val channelFactory = ChannelFactoryImpl(this)
    private val paramsFactory = ItemsListParamsFactory(configuration, dataManager)
    private val itemsDrawerChannel = dataChannel<ItemsDrawerState>()
    /**
     * The interactor passes itself as the ItemsListLoadingListener, so the load feature's
     * callbacks come back into the on* methods below.
     */
    private val loadItemsFeature = featureFactory.createLoadItemsFeature<ItemsListParams<*>>(channelFactory, LOG, this)
    private val adapterStateChannel = loadItemsFeature.adapterStateChannel
    private val selectItemsFeature = featureFactory.createSelectItemsFeature(channelFactory)
    private val selectionEventChannel = selectItemsFeature.selectionChannel
    private val actionDialogFlow = MutableEventFlow<ActionDialog>()
    override val editModeDelegate: EditModeDelegate = EditModeDelegate(configuration, actionDialogFlow, accessor, dataManager)
    /**
     * Property initializers run in declaration order, so loadItemsFeature, selectItemsFeature and
     * editModeDelegate must be declared above this line to be non-null here.
     */
    private val itemsActionsFeature = featureFactory.createItemsActionsFeature(loadItemsFeature, selectItemsFeature, CommonEditorFactoryCreator(), editModeDelegate, MailsUndoStringProviderCreator(), LOG)
    private val handleNotificationsFeature = featureFactory.createHandleNotificationsFeature(LOG)
    private val actionBarFeature = featureFactory.createActionBarFeature(channelFactory)
    /**
     * Holds the one live counter subscription; calculateCounters releases it before replacing it,
     * and cleanUpState releases it and sets it back to null.
     */
    private var counterUseCase: CalculateCounterUseCase? = null
    override val countersChannel = dataChannel<Counters>()
    private val refreshFailedChannel = loadItemsFeature.refreshFailedChannel
    private val loadCompletedChannel = loadItemsFeature.loadingCancelledChannel

    /**
     * Fires when a context change makes the items list reload with new params
     */
    override val refreshChannel: DataChannel<Unit> = dataChannel()

    override val editModeState = loadItemsFeature.refreshProgressChannel
    override val refreshEvents = refreshFailedChannel
    override val loadCompletedEvents = loadCompletedChannel
    override val bottomBarState = loadItemsFeature.bottomBarStateChannel
    override val actionDialogEvents: MutableEventFlow<ActionDialog> = actionDialogFlow
    private val adsStateChannel = loadItemsFeature.adsStateChannel
    private val contextInfoChannel = dataChannel<MailboxContextInfo>()
    /**
     * Used only in the creation log message, to tell interactor instances apart.
     */
    private val interactorId = hashCode()

    /**
     * Last context seen. It is stored even while observing is off, so refreshItems can re-apply it
     * later.
     */
    private var contextInfo: MailboxContextInfo? = null
    /**
     * Determines if interactor should react on context changes.
     */
    @get:JvmName("contextObserving") var isContextObserving = processContextChange
    /**
     * Set through setMetathreadMode and cleared once a context change leads to a non-meta folder.
     */
    private var metaThreadMode = false
    /**
     * Kept as a single instance so onDestroy removes the same listener that onCreate added.
     */
    private val contextChangedListener = createContextChangedListener()

    override fun onCreate() {
        super.onCreate()
        LOG.i("Interactor created ($interactorId) ${if (processContextChange) "with" else "without"} context changing")
        if (processContextChange) {
            dataManager.addContextListener(contextChangedListener)
        }
    }

    override fun onDestroy() {
        LOG.i("Destroy")
        if (processContextChange) {
            dataManager.removeContextListener(contextChangedListener)
        }
        // The listener is removed first, so a context change arriving after this point no longer
        // reloads into features that are being cleaned up.
        cleanUpState()
    }

    private fun cleanUpState() {
        LOG.i("Clean up interactor state")
        loadItemsFeature.cleanUp()
        selectItemsFeature.cleanUp()
        itemsActionsFeature.cleanUp()
        handleNotificationsFeature.cleanUp()
        actionBarFeature.cleanUp()
        // The safe call covers the case where no load was ever requested; if the use case were not
        // released, it could keep delivering to countersChannel.
        counterUseCase?.release()
        counterUseCase = null
    }

    override fun reset() {
        LOG.d("Reload items")
        loadItemsFeature.reload()
    }

    override fun onParamsReplaced(newParams: ItemsListParams<*>) {
        cleanUpState()
        resetToDefaultState()
    }

    override fun onLoadingRequested(params: ItemsListParams<*>) {
        // Reads the context straight from DataManager on each load request, so contextInfo is
        // current even when the listener is not registered.
        applyContextInfo(dataManager.mailboxContext.toContextInfo())
        itemsDrawerChannel.setValue(params.accept(CreateItemsDrawerVisitor()))
        calculateCounters()
        // contextInfo was assigned just above, so this folder id comes from the current mailbox
        // context.
        actionBarFeature.setFolderId(contextInfo?.folderId)
    }

    private fun createContextChangedListener(): DataManager.ContextChangedListener {
        return DataManager.ContextChangedListener { context -> handleContextChange(context) }
    }

    private fun handleContextChange(context: MailboxContext) {
        val newContext = context.toContextInfo()
        LOG.d("Received context change from $contextInfo to $newContext")
        applyContextInfo(newContext)
    }

    private fun applyContextInfo(contextInfo: MailboxContextInfo) {
        LOG.d("Received onContextChanged")
        this.contextInfo = contextInfo
        if (isContextObserving) {
            // Reload only when the context differs from the published one and either the transport
            // matches or nothing was published yet. Example: published (a, 1, "x") and new (a, 2,
            // "x") reloads; new (a, 2, "y") does not reload but is still published below.
            if (contextInfo != mailboxContextChannel.value
                    && (contextInfo.transport == mailboxContextChannel.value?.transport || mailboxContextChannel.value == null)) {
                loadItemsIfChanged(contextInfo)
            }
            // Published even when no reload happens, so the next change is compared against this
            // value.
            mailboxContextChannel.setValue(contextInfo)
        }
    }

    private fun loadItemsIfChanged(contextInfo: MailboxContextInfo) {
        // Nothing reloads before a first explicit load, because params stay null until then.
        loadItemsFeature.params?.let {
            // The meta-thread flag is true only when meta-thread mode is on and the new folder is
            // a meta folder.
            val params = paramsFactory.createParams(contextInfo, metaThreadMode && ContextualMailBoxFolder.isMetaFolder(contextInfo.folderId))
            // Equal params mean the list already shows this context; FolderItemsParams is a data
            // class, so this compares by value.
            if (params != it) {
                refreshChannel.setValue(Unit)
                loadItems(params)
                // Runs after the load, which already used false for a non-meta folder; clearing
                // the flag keeps a later return to a meta folder from reusing stale mode.
                if(!ContextualMailBoxFolder.isMetaFolder(contextInfo.folderId)) {
                    metaThreadMode = false
                }
            }
        }
    }

    private fun resetToDefaultState() {
        LOG.d("Reset to default state")
        loadItemsFeature.detach()
        selectItemsFeature.detach()
        itemsActionsFeature.detach()
        handleNotificationsFeature.detach()
        actionBarFeature.detach()
        // Zeroed counters replace those of the previous folder until calculateCounters delivers
        // new values.
        countersChannel.setValue(Counters(0, 0, 0))
    }

    /**
     * Nothing to do once loading has started: the drawer state is already set when loading is
     * requested.
     */
    override fun onLoadingStarted(params: ItemsListParams<*>) {}

    override fun refresh() {
        LOG.d("Refresh items")
        loadItemsFeature.refresh()
    }

    override fun loadFromOffset(offset: Int) {
        LOG.d("Load more with offset $offset")
        loadItemsFeature.loadMore(offset)
    }

    override fun clearMessageSelection() {
        LOG.d("Context observing suspended")
        // Suspends reloading on context changes. applyContextInfo still records contextInfo, so
        // refreshItems can catch up later.
        isContextObserving = false
    }

    override fun setEditModeController(editModeController: EditModeController) {
        LOG.i("Mark all read for ${getCurrentContainer()}")
        // Params may be null here if nothing was loaded; they are passed through unchanged.
        itemsActionsFeature.markAllRead(editModeController, loadItemsFeature.params)
    }

    override fun refreshItems() {
        LOG.d("Context observing resumed")
        // Restores the constructor setting, then re-applies the last recorded context so a change
        // missed while suspended triggers its reload now.
        isContextObserving = processContextChange
        if (isContextObserving) {
            contextInfo?.let {
                applyContextInfo(it)
            }
        }
    }

    override val mailboxContextChannel: DataChannel<MailboxContextInfo>
        get() = contextInfoChannel
    override val isEditModeEnabled: Boolean
        get() = metaThreadMode
    override fun markWithOperation(method: MarkOperation, ids: List<String>, metaThreads: List<MetaThread>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.markWithAgreement(method, ids, metaThreads, isSelectAllFolderMode)
    }

    override fun markByOperation(ids: List<String>, markOperation: MarkOperation, metaThreads: List<MetaThread>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.markMessageWithoutDialog(ids, markOperation, metaThreads, isSelectAllFolderMode)
    }

    override fun onRefresh() {
        val params = loadItemsFeature.params
        // Without params there is no container to clear, so the call only logs a warning.
        if (params == null) {
            LOG.w("Unable to clear notifications: no items list params")
            return
        }
        LOG.i("Clear notifications for ${getCurrentContainer()}")
        handleNotificationsFeature.clearContainerNotifications(params)
    }

    override fun setEditModeController2(editModeController: EditModeController) {
        LOG.i("Delete all items in folder ${getCurrentContainer()}")
        itemsActionsFeature.deleteAll(editModeController, loadItemsFeature.params)
    }

    override fun deleteMessages(ids: List<String>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.delete(ids, isSelectAllFolderMode)
    }

    override fun setSelectedCount(selectedCount: Int) {
        actionBarFeature.setSelectedCount(selectedCount)
    }

    override fun setItemsParams(listParams: ItemsListParams<*>) {
        // Order matters: features are cleaned up and detached and counters are zeroed before the
        // new params start loading.
        cleanUpState()
        resetToDefaultState()
        loadItems(listParams)
    }

    override fun moveThreadsToFolder(metaThreads: List<MetaThread>, folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.moveToBin(metaThreads, folderId, ids, isSelectAllFolderMode)
    }

    override fun moveToFolder(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean) {
        itemsActionsFeature.archive(ids, folderId, isSelectAllFolderMode)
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

    override fun loadItems(listParams: ItemsListParams<*>) {
        // Only AbstractFolderItemsParams subtypes are loaded; any other params type is logged and
        // ignored.
        if (listParams is AbstractFolderItemsParams<*>) {
            LOG.i("Start loading for container ${listParams.container}")
            loadItemsFeature.load(listParams)
        } else {
            LOG.w("Unable to load items: wrong items list params type ${listParams::class.simpleName}")
        }
    }

    /**
     * The cast only widens the element type to nullable to match the interface property.
     */
    @Suppress("UNCHECKED_CAST")
    override val itemsDrawerState = itemsDrawerChannel as DataChannel<ItemsDrawerState?>
    @Suppress("UNCHECKED_CAST")
    override val actionBarState = actionBarFeature.stateChannel as DataChannel<ActionBarState?>
    override val selectionEvents = selectionEventChannel
    @Suppress("UNCHECKED_CAST")
    override val adapterState = adapterStateChannel as DataChannel<AdapterState?>

    override val adsState = adsStateChannel

    override fun setMetathreadMode(isMetathread: Boolean) {
        metaThreadMode = isMetathread
    }

    /**
     * Select-all mode is reported from editModeDelegate, not from metaThreadMode.
     */
    override fun isSelectAllFolderMode(): Boolean = editModeDelegate.isMetaThreadsEnabled

    private fun calculateCounters() {
        // The body runs inside the accessor's callback, whose argument is what the counter use
        // case is created with.
        accessor.requestAccess {
            val listener = CalculateCounterUseCase.Listener {
                LOG.d("Counters loaded: $it")
                countersChannel.setValue(it)
            }
            // The previous use case is released before a new one subscribes, so only one listener
            // feeds countersChannel.
            counterUseCase?.release()
            val ccuc = dataManager.createCounterUseCase(it)
            ccuc.subscribe(accessor.wrapListener(listener))
            counterUseCase = ccuc
        }
    }

    private fun getCurrentContainer(): Serializable? {
        return loadItemsFeature.params?.container
    }

    fun isContextObserving() = isContextObserving

    private fun MailboxContext.toContextInfo(): MailboxContextInfo {
        // A missing transport or transport name becomes an empty string, so contexts without a
        // transport compare equal on transport in applyContextInfo.
        return MailboxContextInfo(profile.login, folderId, (transport?.transportName).orEmpty())
    }

    companion object {
        private val LOG = Log.getLog(FolderItemsInteractorImpl::class.java)
    }
}
