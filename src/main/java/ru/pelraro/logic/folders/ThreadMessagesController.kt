/*
 * Drives the message list for one mail thread on top of the shared messages controller logic. The
 * ThreadItemsInteractor comes from the fragment's interactor factory, and its edit-mode delegate
 * is passed to the edit mode controller. The init block builds a ThreadMessagesAdapter and a
 * ThreadMessagesHeaderAdapter, wraps both in a banners composite, and registers them with the base
 * class. It then observes the interactor's thread state to switch the list view between
 * header-only and full-thread display. Pull-to-refresh and resume both run the base behaviour
 * first and then ask the interactor to update the thread.
 */
package ru.pelraro.logic.folders

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractor
import ru.pelraro.logic.folders.interactor.ThreadItemsParams
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.adapter.StrategyPositionConverter
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.adapter.ThreadMessagesAdapter
import ru.pelraro.ui.fragments.adapter.ThreadMessagesHeaderAdapter
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersCompositeAdapterWrapper
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.list.ThreadItemsListView
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver
import ru.pelraro.ui.quickactions.QuickActionInfoFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ThreadMessagesController")
class ThreadMessagesController(
    accessFragment: ThreadMessagesFragment,
    view: ThreadItemsListView,
    swipeRefreshLayout: SwipeRefreshLayout,
    callback: BaseMessagesController.OnRefreshControllerCallback,
    mailListSelectedListener: OnMailItemSelectedListener,
    editModeController: EditModeController,
    private val threadModel: ThreadModel,
    snackbarUpdater: SnackbarUpdater,
    fastReplyMenuResolver: FastReplyResolver,
    paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    emptyStateDelegateFactory: EmptyStateDelegateFactory,
    goToActionInMailsListHandler: GoToActionInMailsListHandler,
    goToActionAnalyticTracker: GoToActionAnalyticTracker?) : BaseMessagesController<String>(accessFragment, view, swipeRefreshLayout, callback, editModeController, threadModel.mailThreadId,
    snackbarUpdater, accessFragment.requireActivity()) {

    private val fragment: ThreadMessagesFragment = accessFragment
    private val listView: ThreadItemsListView = view
    private val emptyStateFactory: EmptyStateDelegateFactory = emptyStateDelegateFactory
    /**
     * This initializer reads fragment, so it must stay below that declaration; Kotlin runs
     * property initializers in declaration order, and fragment would still be null if it came
     * later.
     */
    override val itemsListInteractor: ThreadItemsInteractor = createItemsInteractor()
    val headerAdapter: ThreadMessagesHeaderAdapter

    init {
        editModeController.setEditModeDelegate(itemsListInteractor.editModeDelegate)
        // Construction requires threadModel.lastMessageId to be non-null, because the !! below
        // throws otherwise. The base class provides context, accessibilityErrorDelegate and
        // isAllArchiveSystem.
        val adapter = ThreadMessagesAdapter(context, mailListSelectedListener,
                AccessCallBackHolder(accessibilityErrorDelegate, null),
                SmartReplyActionDelegate(fragment,  threadModel.lastMessageId!!), threadModel,
                fastReplyMenuResolver, fragment.presenterFactory,
                paymentPlatesPresenterFactory, QuickActionInfoFactory(context).createThreadMessagesProvider(), goToActionInMailsListHandler, goToActionAnalyticTracker).apply {
            setAllArchiveSystem(isAllArchiveSystem)
        }
        headerAdapter =  ThreadMessagesHeaderAdapter(context, threadModel, fragment)
        // The raw adapter is registered together with the composite wrapper that places the header
        // adapter alongside banners.
        setAdapters(adapter, createBannersAdapterWrapper(adapter, headerAdapter))
        observeChannels(itemsListInteractor)
    }

    private fun createBannersAdapterWrapper(adapter: ThreadMessagesAdapter, headerAdapter: ThreadMessagesHeaderAdapter): BannersCompositeAdapterWrapper {
        return BannersCompositeAdapterWrapper(adapter, BannersCompositeAdapterWrapper.AdapterConfiguration(headerAdapter).apply {
            // Header rows report the header adapter's own item ids, so their ids are taken from
            // that adapter and not from the composite position.
            customIdDecorator = object : StrategyPositionConverter.AdapterCustomIdDecorator<ThreadMessagesHeaderAdapter.ViewHolder, Long>(headerAdapter) {
                override fun getCustomId(position: Int): Long {
                    return headerAdapter.getItemId(position)
                }
            }
        })
    }

    private fun createItemsInteractor(): ThreadItemsInteractor {
        return fragment.interactorFactory.getThreadItemsInteractor()
    }

    private fun observeChannels(itemsListInteractor: ThreadItemsInteractor) {
        observeBaseChannels(itemsListInteractor)
        // An empty thread (zero items) shows only the header. When the count is non-zero but
        // threadModel is null, the view is left as it was.
        itemsListInteractor.getThreadState().observeValues { threadState ->
            log.d("Thread state changed: $threadState")
            if (threadState.threadItemsCount == 0) {
                listView.showThreadHeader()
            } else {
                threadState.threadModel?.let {
                    listView.showThread(it)
                }
            }
        }
    }

    /**
     * Only the empty-state factory is supplied; the delegate creator gets null for both remaining
     * arguments.
     */
    override fun createEmptyStateDelegate(creator: EmptyStateDelegateCreator): EmptyStateDelegate
            = creator.createDelegate(emptyStateFactory, null, null)

    override fun onPullToRefresh() {
        super.onPullToRefresh()
        // Besides the base refresh, the thread itself is reloaded so that the header and the
        // thread state stay current.
        itemsListInteractor.updateThread()
    }

    override fun onResume() {
        super.onResume()
        // A thread update runs on every resume, so changes made elsewhere while the screen was
        // hidden show up here.
        itemsListInteractor.updateThread()
    }

    public override fun createItemsListParams(): ItemsListParams<*> {
        // The list query is keyed by the thread id and by the base class's plate flag.
        return ThreadItemsParams(threadModel.mailThreadId, isPlateEnabled)
    }

    companion object {

        private val log = Log.getLog(ThreadMessagesController::class.java)
    }
}
