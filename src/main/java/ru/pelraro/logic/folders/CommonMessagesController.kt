/*
 * Builds the mail list adapter stack for a folder screen and supplies the empty-state delegate and
 * ad tracking hooks to BaseMessagesController. Construction runs initAdapter, which creates the
 * list adapter with a selection grouper. It then wraps that adapter in a composite that adds
 * banners and plates, and hands both to setAdapters. The plate adapter created there is kept so
 * that refreshPlates can reset it later. Subclasses may override getStatTracker, which is called
 * during this construction.
 */
package ru.pelraro.logic.folders

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.Serializable
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.tracking.AdStatTracker
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.AdapterConvertPositionInfoWithExtraDataFactory
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter
import ru.pelraro.ui.fragments.adapter.OutboxPositionInfoFactory
import ru.pelraro.ui.fragments.adapter.PlateAdapter
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersAdapterWrapper
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersCompositeAdapterWrapper
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CommonMessagesController")
abstract class CommonMessagesController<ID : Serializable> @JvmOverloads constructor(context: FragmentActivity,
                                                           view: ItemsListView,
                                                           swipeRefreshLayout: SwipeRefreshLayout,
                                                           callback: BaseMessagesController.OnRefreshControllerCallback,
                                                           mailListSelectedListener: OnMailItemSelectedListener,
                                                           accessorFragment: HeadersAccessorFragment,
                                                           editModeController: EditModeController,
                                                           folder: MailBoxFolder?,
                                                           containerId: ID,
                                                           snackbarUpdater: SnackbarUpdater,
                                                           paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
                                                           private val emptyStateDelegateFactory: EmptyStateDelegateFactory,
                                                           defaultViewTypeFactoryCreator: ViewTypeFactoryCreator,
                                                           mailsListAnalytics: MailsListAnalytics?,
                                                           private val pullForActionDispatcher: PullForActionDispatcher?,
                                                           goToActionInMailsListHandler: GoToActionInMailsListHandler?,
                                                           goToActionAnalyticTracker: GoToActionAnalyticTracker?
                                                           ) : BaseMessagesController<ID>(accessorFragment, view, swipeRefreshLayout, callback, editModeController, containerId, snackbarUpdater, context) {

    companion object {
        private val log = Log.getLog(CommonMessagesController::class.java)
    }

    // Null when the screen has no folder, and passed as is to the empty-state delegate.
    private val mailBoxFolder: MailBoxFolder? = folder
    // Assigned inside createBannersWrapper, which initAdapter always calls, so it is ready once
    // construction finishes.
    private lateinit var plateAdapter: PlateAdapter

    // Runs after mailBoxFolder is set, because property initializers and init blocks execute in
    // declaration order.
    init {
        initAdapter(mailListSelectedListener,
                folder,
                context,
                accessorFragment,
                paymentPlatesPresenterFactory,
                mailsListAnalytics,
                defaultViewTypeFactoryCreator,
                goToActionInMailsListHandler,
                goToActionAnalyticTracker)
    }

    // Without a folder, the composite holds only the list adapter. With a folder, it appends a
    // banners adapter and then the plate adapter, in that order, and outbox folders get their own
    // position info factory. The plate adapter is created in both cases.
    private fun createBannersWrapper(mailListAdapter: CommonMailListAdapter, context: FragmentActivity,
                                     folder: MailBoxFolder?): BannersCompositeAdapterWrapper {
        plateAdapter = PlateAdapter(context)
        val bannersAdapterWrapper = if (folder == null) {
            BannersCompositeAdapterWrapper(mailListAdapter)
        } else {
            val positionInfoFactory = if (ContextualMailBoxFolder.isOutbox(folder.id)) OutboxPositionInfoFactory() else AdapterConvertPositionInfoWithExtraDataFactory()
            BannersCompositeAdapterWrapper(positionInfoFactory, mailListAdapter,
                    BannersCompositeAdapterWrapper.AdapterConfiguration(createBannersAdapterWrapper()),
                    BannersCompositeAdapterWrapper.AdapterConfiguration(plateAdapter)
            )
        }

        // run executes only when eventsService is non-null, so a wrapper without one gets no
        // header or bottom adapter.
        bannersAdapterWrapper.eventsService?.run {
            setHeaderAdapter(plateAdapter)
            setBottomAdapter(plateAdapter)
        }

        return bannersAdapterWrapper
    }

    private fun initAdapter(mailListSelectedListener: OnMailItemSelectedListener,
                            folder: MailBoxFolder?,
                            context: FragmentActivity,
                            fragment: HeadersAccessorFragment,
                            paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
                            mailsListAnalytics: MailsListAnalytics?,
                            defaultViewTypeFactoryCreator: ViewTypeFactoryCreator,
                            goToActionInMailsListHandler: GoToActionInMailsListHandler?,
                            goToActionAnalyticTracker: GoToActionAnalyticTracker?) {

        val selectionGrouper = MailListSelectionGrouper(mailListSelectedListener)
        // presenterFactory comes from the accessor fragment. The optional factories, handlers and
        // analytics may be null and are passed through unchanged.
        val listAdapter = CommonMailListAdapter(context, accessibilityErrorDelegate,
                selectionGrouper,
                MetaThreadActions(),
                fragment.presenterFactory,
                paymentPlatesPresenterFactory,
                goToActionInMailsListHandler,
                goToActionAnalyticTracker,
                mailsListAnalytics,
                defaultViewTypeFactoryCreator)

        listAdapter.setAllArchiveSystem(isAllArchiveSystem)
        val bannersAdapterWrapper = createBannersWrapper(listAdapter, context, folder)
        setAdapters(listAdapter, bannersAdapterWrapper)
        // Set last, because the grouper was already handed to the adapter's constructor before the
        // adapter existed.
        selectionGrouper.selections = listOf(listAdapter)
    }

    // Uses the inherited context property, not the constructor parameter, together with the
    // tracker from getStatTracker. During construction, it is reached only when a folder is given.
    fun createBannersAdapterWrapper(): BannersAdapterWrapper {
        return BannersAdapterWrapper(context, getStatTracker())
    }

    // Passes the folder, which may be null, and the optional pull dispatcher to the creator.
    override fun createEmptyStateDelegate(creator: EmptyStateDelegateCreator): EmptyStateDelegate {
        return creator.createDelegate(emptyStateDelegateFactory, mailBoxFolder, pullForActionDispatcher)
    }

    // No-op tracker by default
    protected open fun getStatTracker(): AdStatTracker = object : AdStatTracker {
        override fun trackBannerShow(banner: FolderBanner) {

        }

        override fun trackAction(actionStat: String) {

        }

        override fun trackBannerClick(banner: FolderBanner) {

        }

        override fun trackBannerLoad(banner: FolderBanner) {

        }
    }

    // Clears the plate adapter kept from construction, which is also the instance registered as
    // header and bottom adapter.
    protected fun refreshPlates() {
        plateAdapter.reset()
    }
}
