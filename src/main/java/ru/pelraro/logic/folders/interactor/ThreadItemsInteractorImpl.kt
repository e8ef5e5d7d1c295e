/*
 * Backs the item list of a single thread. It builds load, select, item-action, notification and
 * action-bar features from a FeatureFactory, and exposes their channels as ThreadItemsInteractor
 * properties alongside its own drawer and thread-state channels. Loading runs through
 * loadItemsFeature, which gets this object as its ItemsListLoadingListener. onLoadingRequested
 * then fills the drawer state, and onLoadingStarted subscribes to thread changes through a
 * representation use case whose updates land in threadStateChannel. Marking, moving, spam and
 * delete calls are passed on to itemsActionsFeature. loadRepresentationUseCase is the only mutable
 * field, and releaseState frees it together with the features.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessibilityAction
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.folders.interactor.feature.FeatureFactory
import ru.pelraro.logic.folders.interactor.feature.LoadItemsFeature
import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.logic.usecase.LoadRepresentationUseCase
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.logic.usecase.ThreadState
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.ActionDialog
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ThreadItemsInteractorImpl")
internal class ThreadItemsInteractorImpl(
	featureFactory: FeatureFactory,
	configuration: Configuration,
	accessor: InteractorAccessor,
	dataManager: DataManager
) : Interactor(), ThreadItemsInteractor, LoadItemsFeature.ItemsListLoadingListener {

	/**
	 * Re-declared as properties so the companion helpers can reach them. Inside
	 * listenToThreadChanges a local named accessor shadows this field, which is why that method
	 * writes this.accessor.
	 */
	private val accessor = accessor
	private val dataManager = dataManager
	/**
	 * Built with this before any later field is initialized, so ChannelFactoryImpl must not read
	 * those fields while it is being constructed.
	 */
	private val channelFactory = ChannelFactoryImpl(this)
	/**
	 * Owned by the interactor rather than a feature, and written only in onLoadingRequested.
	 */
	private val itemsDrawerChannel = dataChannel<ItemsDrawerState>()

	/**
	 * This instance is passed as the loading listener, so the ItemsListLoadingListener callbacks
	 * implemented below run against it. It is handed over before the fields that follow are set.
	 */
	private val loadItemsFeature = featureFactory.createLoadItemsFeature<ItemsListParams<*>>(channelFactory, log, this)
	/**
	 * Feature channels are kept in fields so the getters below return the same instance on every
	 * read.
	 */
	private val adapterStateChannel = loadItemsFeature.adapterStateChannel
	private val bottomBarChannel = loadItemsFeature.bottomBarStateChannel
	private val adsStateChannel = loadItemsFeature.adsStateChannel
	private val flagChannel = loadItemsFeature.refreshProgressChannel
	private val unitChannel = loadItemsFeature.refreshFailedChannel
	private val unitEventChannel = loadItemsFeature.loadingCancelledChannel

	private val selectItemsFeature = featureFactory.createSelectItemsFeature(channelFactory)
	private val selectionEventChannel = selectItemsFeature.selectionChannel
	private val actionDialogFlow = MutableEventFlow<ActionDialog>()

	/**
	 * Built after actionDialogFlow because it is handed that flow; placed
	 * earlier it would still be null here.
	 */
	private val editModeDelegateInstance = EditModeDelegate(configuration, actionDialogFlow, accessor, dataManager)
	/**
	 * editModeDelegate returns editModeDelegateInstance, so this must stay below its declaration.
	 */
	private val itemsActionsFeature = featureFactory.createItemsActionsFeature(
		loadItemsFeature = loadItemsFeature,
		selectItemsFeature = selectItemsFeature,
		editorFactoryCreator = MailsEditorFactoryCreator(),
		editModeDelegate = editModeDelegateInstance,
		undoStringProviderCreator = MailsUndoStringProviderCreator(),
		log = log
	)
	private val handleNotificationsFeature = featureFactory.createHandleNotificationsFeature(log = log)
	private val actionBarFeature = featureFactory.createActionBarFeature(channelFactory)
	private val actionBarChannel = actionBarFeature.stateChannel
	/**
	 * Written only through onThreadStateChanged, which the representation use case listener calls.
	 */
	private val threadStateChannel = dataChannel<ThreadState>()

	/**
	 * Set by listenToThreadChanges and cleared by releaseState, which also releases it.
	 */
	private var loadRepresentationUseCase: LoadRepresentationUseCase? = null

	companion object {
		/**
		 * One logger shared by all instances, and also handed to the features as their log.
		 */
		private val log = Log.getLog(ThreadItemsInteractorImpl::class.java)

		/**
		 * Static bridge from the use case listener to the instance's thread-state channel.
		 */
		private fun onThreadStateChanged(interactor: ThreadItemsInteractorImpl, threadState: ThreadState) {
			log.d("Thread state changed")
			interactor.getThreadState().setValue(threadState)
		}

		/**
		 * The action runs only inside the callback that accessor.requestAccess invokes with a
		 * holder; whether and when that callback runs is decided by requestAccess.
		 */
		private fun runAccessibilityAction(interactor: ThreadItemsInteractorImpl, action: AccessibilityAction) {
			interactor.accessor.requestAccess { holder ->
				action.access(holder)
			}
		}
	}

	override val bottomBarState: DataChannel<BottomBarState>
	    get() = bottomBarChannel

	override val editModeState: DataChannel<Boolean>
	    get() = flagChannel

	override val loadCompletedEvents: DataChannel<Unit>
	    get() = unitEventChannel

	/**
	 * The cast only widens the element type to nullable; because generics are erased, nothing is
	 * checked at runtime.
	 */
	@Suppress("UNCHECKED_CAST")
	override val adapterState: DataChannel<AdapterState?>
	    get() = adapterStateChannel as DataChannel<AdapterState?>

	override val adsState: DataChannel<StateForAds>
	    get() = adsStateChannel

	override val selectionEvents: DataChannel<SelectionEvent>
	    get() = selectionEventChannel

	override val actionDialogEvents: MutableEventFlow<ActionDialog>
	    get() = actionDialogFlow

	@Suppress("UNCHECKED_CAST")
	override val itemsDrawerState: DataChannel<ItemsDrawerState?>
	    get() = itemsDrawerChannel as DataChannel<ItemsDrawerState?>

	@Suppress("UNCHECKED_CAST")
	override val actionBarState: DataChannel<ActionBarState?>
	    get() = actionBarChannel as DataChannel<ActionBarState?>

	override val refreshEvents: DataChannel<Unit>
	    get() = unitChannel

	override fun getThreadState(): DataChannel<ThreadState> {
		return threadStateChannel
	}

	/**
	 * Cleans up every feature, then releases the use case. Setting the field to null makes a
	 * second call, such as onDestroy after onParamsReplaced, skip the release.
	 */
	private fun releaseState() {
		log.i("Clean up interactor state")
		loadItemsFeature.cleanUp()
		selectItemsFeature.cleanUp()
		itemsActionsFeature.cleanUp()
		handleNotificationsFeature.cleanUp()
		actionBarFeature.cleanUp()
		if (loadRepresentationUseCase != null) {
			loadRepresentationUseCase!!.release()
		}

		loadRepresentationUseCase = null
	}

	/**
	 * The thread id is taken from the current params' container; if nothing has been loaded yet,
	 * the method only logs and subscribes to nothing.
	 */
	private fun listenToThreadChanges() {
		val threadId = loadItemsFeature.params?.container?.toString()
		if (threadId == null) {
			log.w("Unable to listen to thread changes: no current items list params")
			return
		}

		// Routes the use case's accessibility actions through this interactor's InteractorAccessor
		// by way of runAccessibilityAction.
		val accessor = UseCaseAccessor(
			fun (action) = runAccessibilityAction(this, action)
		)
		// The folder id is read from the mailbox context at call time, not from the params.
		val useCase = dataManager.createRepresentationUseCase(accessor, dataManager.getMailboxContext().folderId, threadId)
		val listener = object : LoadRepresentationUseCase.Listener {
			override fun onThreadStateChanged(threadState: ThreadState) =
				onThreadStateChanged(this@ThreadItemsInteractorImpl, threadState)
		}
		log.i("Start listen to thread $threadId changes")
		// The listener is wrapped by the accessor before subscribing. The stored use case is the
		// one releaseState later releases.
		useCase.subscribe(this.accessor.wrapListener(listener))
		this.loadRepresentationUseCase = useCase
	}

	/**
	 * Detaches each feature in the same order releaseState cleans them, and leaves
	 * loadRepresentationUseCase untouched.
	 */
	private fun resetState() {
		log.d("Reset to default state")
		loadItemsFeature.detach()
		selectItemsFeature.detach()
		itemsActionsFeature.detach()
		handleNotificationsFeature.detach()
		actionBarFeature.detach()
	}

	override fun setEditModeController(editModeController: EditModeController) {
		log.i("Mark all read")
		itemsActionsFeature.markAllRead(editModeController, loadItemsFeature.params)
	}

	/**
	 * Only ThreadItemsParams start a load; params of any other type are logged and dropped.
	 */
	override fun loadItems(params: ItemsListParams<*>) {
		if (params is ThreadItemsParams) {
			log.i("Start loading for container ${params.container}")
			loadItemsFeature.load(params)
		} else {
			log.w("Wrong items list params type ${params::class.simpleName}")
		}
	}

	/**
	 * Clears notifications for the loaded thread's container; before any load it only logs a
	 * warning.
	 */
	override fun updateThread() {
		val params = loadItemsFeature.params
		if (params == null) {
			log.w("Unable to clear notifications: no items list params")
			return
		}

		log.i("Clear notifications for thread ${params.container}")
		handleNotificationsFeature.clearContainerNotifications(params)
	}

	/**
	 * newParams is ignored. State is released first and the features are detached afterwards.
	 */
	override fun onParamsReplaced(newParams: ItemsListParams<*>) {
		log.w("Thread items list was recreated, that's strange")
		releaseState()
		resetState()
	}

	override fun refresh() {
		log.d("Refresh items")
		loadItemsFeature.refresh()
	}

	override fun loadFromOffset(offset: Int) {
		log.d("Load more items $offset")
		loadItemsFeature.loadMore(offset)
	}

	/**
	 * The drawer state comes from CreateItemsDrawerVisitor by double dispatch on params, so
	 * ThreadItemsParams resolve to visitThread. The action bar is given a null folder id.
	 */
	override fun onLoadingRequested(params: ItemsListParams<*>) {
		itemsDrawerChannel.setValue(params.accept(CreateItemsDrawerVisitor()))
		actionBarFeature.setFolderId(null)
	}

	/**
	 * Each start of loading subscribes again and overwrites the stored use case.
	 */
	override fun onLoadingStarted(params: ItemsListParams<*>) {
		listenToThreadChanges()
	}

	/**
	 * Releases state only; the features are not detached here.
	 */
	override fun onDestroy() {
		log.i("Destroy")
		releaseState()
	}

	override fun reset() {
		log.d("Reload items")
		loadItemsFeature.reload()
	}

	override val editModeDelegate: EditModeDelegate
	    get() = editModeDelegateInstance

	override fun markWithOperation(method: MarkOperation, ids: List<String>,
			metaThreads: List<MetaThread>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.markWithAgreement(method, ids, metaThreads, isSelectAllFolderMode)
	}

	override fun markByOperation(ids: List<String>, markOperation: MarkOperation,
			metaThreads: List<MetaThread>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.markMessageWithoutDialog(ids, markOperation, metaThreads, isSelectAllFolderMode)
	}

	override fun moveThreadsToFolder(metaThreads: List<MetaThread>, folderId: Long,
			ids: List<String>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.moveToBin(metaThreads, folderId, ids, isSelectAllFolderMode)
	}

	override fun deleteMessages(ids: List<String>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.delete(ids, isSelectAllFolderMode)
	}

	/**
	 * Select-all mode mirrors the delegate's isMetaThreadsEnabled flag.
	 */
	override fun isSelectAllFolderMode(): Boolean {
		return editModeDelegateInstance.isMetaThreadsEnabled
	}

	/**
	 * The count goes only to the action bar feature.
	 */
	override fun setSelectedCount(selectedCount: Int) {
		actionBarFeature.setSelectedCount(selectedCount)
	}

	override fun moveToFolder(ids: List<String>, folderId: Long, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.archive(ids, folderId, isSelectAllFolderMode)
	}

	override fun markAsSpam(ids: List<String>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.markSpam(ids, isSelectAllFolderMode)
	}

	override fun markAsUnspam(ids: List<String>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.markUnspam(ids, isSelectAllFolderMode)
	}

	override fun moveToTrash(folderId: Long, ids: List<String>, isSelectAllFolderMode: Boolean) {
		itemsActionsFeature.moveToFolder(folderId, ids, isSelectAllFolderMode)
	}
}
