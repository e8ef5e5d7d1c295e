package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EmptyCallHandler
import ru.pelraro.logic.content.FragmentAccessEvent
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.folders.BaseMessagesController
import ru.pelraro.logic.folders.ThreadMessagesController
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.NavigationIconSetter
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.dialogs.EntityAction
import ru.pelraro.ui.fragments.ActionMenuInflater
import ru.pelraro.ui.fragments.adapter.ItemClickListener
import ru.pelraro.ui.fragments.adapter.ThreadMessagesAdapter
import ru.pelraro.ui.fragments.adapter.ThreadMessagesHeaderAdapter
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.view.ActionMenuFactory
import ru.pelraro.ui.fragments.view.ThreadActionListener
import ru.pelraro.ui.fragments.view.ThreadHeaderPopupWindow
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.toolbar.base.CustomToolbarResolver
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.webview.AttachInfoLoadingListener
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator
import ru.pelraro.ui.fragments.mailbox.list.ThreadItemsListView

@LogConfig(logTag = "ThreadMessagesFragment", logLevel = Level.V)
@AndroidEntryPoint
class ThreadMessagesFragment : Hilt_ThreadMessagesFragment(), ThreadActionListener, AttachInfoLoadingListener, ThreadItemsListView {

    companion object {

        /**
         * Use this factory so the thread model is in the arguments; every access to threadModel
         * fails without it.
         */
        @JvmStatic
        fun newInstance(threadModel: ThreadModel): ThreadMessagesFragment {
            val bundle = Bundle()
            bundle.putParcelable(THREAD_MODEL, threadModel)
            return ThreadMessagesFragment().apply { arguments = bundle }
        }

        private const val THREAD_MODEL = "thread_model"

        private const val AB_TITLE = "ab_title"

        private val LOG = Log.getLog(ThreadMessagesFragment::class.java)
    }

    @Inject
    lateinit var editModeAnalyticsHandler: EmailsActionAnalyticsHandler

    private var headerAdapter: ThreadMessagesHeaderAdapter? = null
    private var actionListener: ThreadActionListener? = null
    private var floatingMenuInfoHolder: FloatingMenuInfoHolder? = null

    private lateinit var toolbarManager: ToolbarManager
    private lateinit var actionsController: EditModeThreadHeaderController
    private lateinit var editModeDelegate: EditModeDelegate

    private val markClickListener = View.OnClickListener { v -> toggleReadState() }
    private val flagClickListener = View.OnClickListener { v -> actionListener?.onMove() }
    private val popupClickListener = View.OnClickListener { v -> showHeaderPopup(v) }
    private lateinit var threadActionMenu: ActionMenu

    // Leaves room under the last item for the floating menu
    private val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Compares against the adapter's last position; with a null adapter the right side is
            // null and no item ever matches, so no extra bottom space is added.
            if (itemPosition == parent.getAdapter()?.itemCount?.minus(1)) {
                floatingMenuInfoHolder?.let {
                    // The whole bottom offset is taken from the holder, so the last item sits
                    // above the floating menu instead of under it.
                    outRect.bottom = it.floatingMenuInfo
                }
            }
        }
    }

    /**
     * Read from the arguments on every access, so a model stored later by showThread is picked up;
     * a fragment built without newInstance throws here.
     */
    private val threadModel: ThreadModel
        get() = arguments?.getParcelable<ThreadModel>(THREAD_MODEL)
            ?: throw IllegalStateException("No thread model extra")

    override fun getFolderId(): Long = threadModel.folderId

    override val dataManager: DataManager
        get() = commonDataManager

    fun showHeaderPopup(v: View?) {
        val headerPopupWindow = ThreadHeaderPopupWindow(activity, folderId, actionListener)
        val offsetY = resources.getDimensionPixelSize(R.dimen.thread_header_popup_y_offset)
        headerPopupWindow.showAsDropDown(v, 0, offsetY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FloatingMenuInfoHolder) {
            floatingMenuInfoHolder = context
        }
    }

    /**
     * Unread and read marking are not gated by folder grants, unlike flagging.
     */
    fun toggleReadState() {
        if (threadModel.isUnread) {
            markRead()
        } else {
            markUnread()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        commonDataManager.updatePrefetchLogin(threadModel.mailThreadId)
    }

    fun markFlagged() {
        runIfGranted(GrantsEnum.MARK_AS_IMPORTANT) {
            val factory = actionsController.createEditorFactory(listOf(getThreadId()))
            editModeDelegate.markMessageWithoutDialog(factory, MarkOperation.FLAG_SET, listOf())
        }
    }

    private fun markUnread() {
        actionsController.createEditorFactory(listOf(getThreadId()))
            .apply { editModeDelegate.markMessageWithoutDialog(this, MarkOperation.UNREAD_SET, listOf()) }
    }

    /**
     * When the folder lacks the grant the action is dropped and a notification is shown instead.
     */
    private fun runIfGranted(grant: GrantsEnum, action: () -> Unit) {
        if (FolderGrantsManager.hasGrant(folderId, grant)) {
            action()
        } else {
            showDisabledActionNotification()
        }
    }

    private fun showDisabledActionNotification() {
        AppReporter.getInstance(context).createBuilder()
            .withDefaultDuration()
            .withMessage(R.string.disable_action_notification)
            .show()
    }

    private fun markRead() {
        actionsController.createEditorFactory(listOf(getThreadId()))
            .apply { editModeDelegate.markMessageWithoutDialog(this, MarkOperation.UNREAD_UNSET, listOf()) }
    }

    private fun markUnflagged() {
        runIfGranted(GrantsEnum.MARK_AS_IMPORTANT) {
            val factory = actionsController.createEditorFactory(listOf(getThreadId()))
            editModeDelegate.markMessageWithoutDialog(factory, MarkOperation.FLAG_UNSET, listOf())
        }
    }

    /**
     * Starts the portal or slide stack activity with CLEAR_TOP and no animation, carrying the undo
     * extra so the undo message survives the close of this screen.
     */
    override fun handleUndoIntent(sourceIntent: Intent) {
        if (sourceIntent.hasExtra("extra_undo")) {
            val intent = Intent()
            val portalManager = Locator.locate(activity, PortalManager::class.java)
            // Shadows the property so the null check below holds for the whole block.
            val activity = activity
            if (activity != null) {
                if (portalManager.isPortalLoaded) {
                    intent.setClass(activity, MailPortalActivity::class.java)
                } else {
                    intent.setClass(activity, SlideStackActivity::class.java)
                }
                intent
                    .putExtra("extra_undo", sourceIntent.getStringExtra("extra_undo"))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                // Removed after use so the same intent cannot start the undo a second time.
                sourceIntent.removeExtra("extra_undo")
            }
        }
    }

    private fun createActionMenu(configuration: Configuration) {
        val isTablet = SlideStackActivity.hasTwoPanes(resources)
        val listener = AnalyticsThreadActionListener.createToolbarListener(context, this)
        val menuFactory = ActionMenuFactory()
        threadActionMenu = menuFactory.createMessagesInThreadToolbar(commonDataManager, listener, configuration, isTablet)
    }

    override fun archiveMail(id: String?) {
        // The item is looked up before super runs, since the quick action may remove it from the
        // list.
        val item = findMailItem(id)
        super.archiveMail(id)
        editModeAnalyticsHandler.trackQuickActionArchive(isThreadMode, metaFolderFlag, item)
    }

    override fun markSpam(id: String?) {
        val item = findMailItem(id)
        super.markSpam(id)
        editModeAnalyticsHandler.trackQuickActionMarkSpamThread(isThreadMode, metaFolderFlag, item)
    }

    override fun markMail(markMethod: MarkOperation, id: String?) {
        val item = findMailItem(id)
        super.markMail(markMethod, id)
        editModeAnalyticsHandler.trackQuickActionMarkThread(isThreadMode, metaFolderFlag, markMethod.nameForLogger, item)
    }

    override fun markNotSpam(id: String?) {
        val item = findMailItem(id)
        super.markNotSpam(id)
        editModeAnalyticsHandler.trackQuickActionMarkNoSpamThread(isThreadMode, metaFolderFlag, item)
    }

    fun onQuickUnsubscribe(id: String?) {
        val item = findMailItem(id)
        editModeAnalyticsHandler.trackQuickActionDeleteThread(isThreadMode, metaFolderFlag, item)
    }

    override fun moveMail(id: String?, fromFolderId: Long) {
        val item = findMailItem(id)
        super.moveMail(id, fromFolderId)
        editModeAnalyticsHandler.trackQuickActionMoveThread(isThreadMode, metaFolderFlag, item)
    }

    override fun moveToTrash(id: String?) {
        val item = findMailItem(id)
        super.moveToTrash(id)
        editModeAnalyticsHandler.trackQuickActionMoveToBinThread(
            isThreadMode,
            metaFolderFlag,
            MailBoxFolder.trashFolderType().type,
            item
        )
    }

    override fun onQuickActionsOpened(holder: QuickActionsAdapter.QaHolder) {
        super.onQuickActionsOpened(holder)
        if (messagesAdapter.isMailHeaderHolder(holder)) {
            MailAppDependencies.analytics(context)
                .sendQuickActionsOpenedAnalytics(isThreadMode, metaFolderFlag, MailListDateInfo())
        }
    }

    override fun invalidateActivityMenu() {
        (activity as? NavigationIconSetter)?.let {
            val iconResId = toolbarManager.toolbarConfiguration.backIcon
            it.setNavigationIcon(AppCompatResources.getDrawable(requireActivity(), iconResId))
        }
        super.invalidateActivityMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!isEditMode) {
            val configuration = toolbarManager.toolbarConfiguration
            val menuActionIcons = configuration.menuActionIcons
            val itemColor = configuration.getToolbarIconColor(false)
            ActionMenuInflater(menuActionIcons, folderId).inflate(threadActionMenu, menu, itemColor)
            val drawable: Drawable? =
                AppCompatResources.getDrawable(requireActivity(), configuration.backIcon)
            drawable?.setTint(configuration.getToolbarTintColor(false))
            (activity as? NavigationIconSetter)?.setNavigationIcon(drawable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The delegate and header controller are created after super so the controller's
        // interactor already exists; the mark and move actions depend on both.
        editModeDelegate = controller.itemsListInteractor.editModeDelegate
        actionsController = EditModeThreadHeaderController(this).also {
            it.setEditModeDelegate(editModeDelegate)
        }
        actionListener = AnalyticsThreadActionListener.createHeaderListener(context, this)
        // contentView is used here because the view returned by super is not the one watched.
        attachPreDrawListener(this.container)
        return view
    }

    /**
     * The header adapter is paused before the view goes; onLoadingFinished resumes it.
     */
    override fun onDestroyView() {
        headerAdapter?.onPause()
        super.onDestroyView()
    }

    private fun restoreTitle(savedState: Bundle?): String? =
        if (savedState == null) "" else savedState.getString(AB_TITLE)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isEditMode && threadActionMenu.performAction(item.itemId)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            // Returns quietly when the toolbar is absent.
            val toolbar = requireActivity().findViewById<CustomToolbar>(com.vk.search.R.id.toolbar) ?: return
            AccessibilityUtils.postRoleUpdate(toolbar.overflowView, viewLifecycleOwner)
        }
    }

    /**
     * Despite its name this marks the thread as spam, and only when the folder grants
     * MOVE_TO_SPAM.
     */
    override fun onMarkRead() {
        actionsController.createEditorFactory(listOf(getThreadId())).run {
            val undoProvider = actionsController.createUndoStringProvider(getCount())
            runIfGranted(GrantsEnum.MOVE_TO_SPAM) {
                editModeDelegate.markSpam(this, undoProvider)
            }
        }
    }

    /**
     * Deletes the thread when it already sits in trash and otherwise hands it to markThreads, both
     * gated on the REMOVE grant.
     */
    override fun onFlagChanged() {
        actionsController.createEditorFactory(listOf(getThreadId())).run {
            val undoProvider = actionsController.createUndoStringProvider(getCount())
            runIfGranted(GrantsEnum.REMOVE) {
                if (folderId == MailBoxFolder.trashFolderId()) {
                    editModeDelegate.delete(this, undoProvider)
                } else {
                    editModeDelegate.markThreads(emptyList(), folderId, this, undoProvider)
                }
            }
        }
    }

    /**
     * Moves the thread to another folder, gated on the MOVE grant.
     */
    override fun onDelete() {
        actionsController.createEditorFactory(listOf(getThreadId())).run {
            val undoProvider = actionsController.createUndoStringProvider(getCount())
            runIfGranted(GrantsEnum.MOVE) {
                editModeDelegate.moveToFolder(folderId, this, undoProvider)
            }
        }
    }

    /**
     * Moves the thread to the archive, gated on the MOVE_TO_ARCHIVE grant.
     */
    override fun onMarkUnread() {
        actionsController.createEditorFactory(listOf(getThreadId())).run {
            val undoProvider = actionsController.createUndoStringProvider(getCount())
            runIfGranted(GrantsEnum.MOVE_TO_ARCHIVE) {
                editModeDelegate.moveToArchive(this, undoProvider, folderId)
            }
        }
    }

    /**
     * Toggles the flag from the current model state; both directions need the MARK_AS_IMPORTANT
     * grant.
     */
    override fun onMove() {
        if (threadModel.isFlagged) {
            markUnflagged()
        } else {
            markFlagged()
        }
    }

    override fun createController(savedInstanceState: Bundle?): BaseMessagesController<*> {
        val controller = createMessagesController()
        controller.mailsAdapter.itemActionsFactory = messagesActionsFactory
        (controller.mailsAdapter as? ThreadMessagesAdapter)?.setItemClickListener(
            this as ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>
        )
        return controller
    }

    private fun createMessagesController(): BaseMessagesController<*> {
        val delegateFactory = Locator.from(requireContext()).locate(EmptyStateDelegateFactory::class.java)
        delegateFactory.init(requireActivity())
        // The header adapter is taken from the new controller so header clicks are wired to this
        // fragment's listeners.
        return ThreadMessagesController(
            this,
            this,
            swipeRefreshLayout,
            ControllerCallback(),
            this,
            EditModeMailMessagesController(this, editModeAnalyticsHandler),
            threadModel,
            this,
            CastUtils.checkedCastTo(requireActivity(), FastReplyResolver::class.java),
            paymentPlatesPresenterFactory,
            delegateFactory,
            goToActionHandler,
            analyticTracker
        ).also {
            val header = it.headerAdapter
            header.setOverflowClickListener(popupClickListener)
            // The unread button toggles read state; the flag button goes through onMove, which
            // toggles the flag.
            header.setUnreadClickListener(markClickListener)
            header.setFlagClickListener(flagClickListener)
            headerAdapter = header
        }
    }

    override fun getLayoutId(): Int = R.layout.thread_messages_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar manager has to be set before super.onViewCreated, which can reach
        // getToolbarManager and updateToolbar; it would fail while the lateinit field is still
        // unset.
        toolbarManager = CastUtils.checkedCastTo(activity, ToolbarManagerResolver::class.java).toolbarManager.apply {
            applyToolbarStyle()
            applyEndMargin(CastUtils.checkedCastTo(activity, CustomToolbarResolver::class.java).customToolbar.overflowView)
            applyTopPadding()
        }
        super.onViewCreated(view, savedInstanceState)
        // Reading the property here makes sure the controller exists before refresh and the
        // recycler are set up.
        controller
        setupRefresh()
        // A fresh start gives an empty title; after recreation the saved title, which may be null.
        setActionBarTitle(restoreTitle(savedInstanceState))
        setHasOptionsMenu(true)
        recyclerView.setTag(
            R.id.threads_recycler_tag_key,
            true
        )
        recyclerView.addItemDecoration(itemDecoration)

        val configuration = ConfigurationRepository.from(context).configuration
        // The action menu is built here, so onCreateOptionsMenu and onOptionsItemSelected need
        // this to have run first.
        createActionMenu(configuration)
    }

    override fun exitEditModeWithReason(reason: DisablingEditModeReason?, updatingDataSetAllowed: Boolean) {
        super.exitEditModeWithReason(reason, updatingDataSetAllowed)
        controller
        headerAdapter?.setActionsEnabled(true)
    }

    /**
     * Returns an empty list while there is no view, since the controller's adapter is not usable
     * then.
     */
    fun getDisplayedItems(): List<MailListItem<*>> =
        if (view == null) ArrayList() else controller.mailsAdapter.getMailItems()

    override fun showThreadHeader() {
        // Finishes only when resumed, so a background update never closes the activity.
        if (isResumed) {
            activity?.finish()
        }
    }

    /**
     * Header actions are disabled while in edit mode and enabled again when it ends.
     */
    override fun enterEditModeWithReason(reason: EnablingEditModeReason?, updatingDataSetAllowed: Boolean) {
        super.enterEditModeWithReason(reason, updatingDataSetAllowed)
        controller
        headerAdapter?.setActionsEnabled(false)
    }

    fun isMailRequest(requestCode: RequestCode) =
        EntityAction.getEntity(requestCode) == EntityAction.Entity.MAIL || requestCode == RequestCode.READ_MAIL

    fun isThreadActionRequest(requestCode: RequestCode?): Boolean {
        val contains = EntityAction.from(requestCode).let {
            it == EntityAction.SPAM || it == EntityAction.MOVE ||
                it == EntityAction.REMOVE || it == EntityAction.ARCHIVE
        }
        val entityIsThread = EntityAction.getEntity(requestCode) == EntityAction.Entity.THREAD
        // True only for spam, move, remove or archive actions whose entity is a thread; a null
        // code gives whatever EntityAction returns for it.
        return contains && entityIsThread
    }

    override fun handleActivityResult(code: RequestCode, resultCode: Int, data: Intent?) {
        // A confirmed thread-level action closes this screen and hands the undo extra on.
        if (resultCode == Activity.RESULT_OK && isThreadActionRequest(code)) {
            activity?.finish()
            data?.let { handleUndoIntent(it) }
        }
        // After any mail request the remaining message count is checked, which may close the
        // screen once the thread has become empty.
        if (isMailRequest(code)) {
            getAccessorComponent().dispatchEvent(GetThreadMessagesCountInOrdinaryFoldersEvent(this, data))
        }
        super.handleActivityResult(code, resultCode, data)
    }

    override fun showThread(threadModel: ThreadModel) {
        // Storing the model in the arguments keeps it across recreation and makes later
        // threadModel reads see it.
        arguments?.putParcelable(THREAD_MODEL, threadModel)
        headerAdapter?.setThreadModel(threadModel)
    }

    fun getThreadId(): String {
        return threadModel.mailThreadId
    }

    override fun openAttachById(content: MailMessageContent, targetAttachId: String, pos: Int) {
        headerAdapter?.onAttachIdClicked(content, targetAttachId, pos)
    }

    override fun openAttach(content: MailMessageContent, targetAttach: AttachInformation, pos: Int) {
        headerAdapter?.onAttachInfoClicked(content, targetAttach, pos)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The title is saved here and restored in onViewCreated through restoreTitle.
        outState.putString(AB_TITLE, (activity as? AppCompatActivity)?.supportActionBar?.title?.toString())
        super.onSaveInstanceState(outState)
    }

    fun registerDataObserver(observer: RecyclerView.AdapterDataObserver) {
        controller.mailsAdapter.registerAdapterDataObserver(observer)
    }

    fun unregisterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        controller.mailsAdapter.unregisterAdapterDataObserver(observer)
    }

    override fun isFlagged(): Boolean {
        return headerAdapter?.threadModel?.isFlagged == true
    }

    override fun createTransitionDetachableFactory(): TransitionDetachableFactory<*> {
        return TransitionDetachableFactory.ThreadMessagesFactory<ThreadMessagesFragment>()
    }

    class GetThreadMessagesCountInOrdinaryFoldersEvent(fragment: ThreadMessagesFragment, intent: Intent?) :
        FragmentAccessEvent<ThreadMessagesFragment, EmptyCallHandler>(fragment) {

        companion object {
            private const val serialVersionUID = 8798238734050612092L
        }

        /**
         * The intent is transient and not serialized with the event, so after deserialization it
         * is null and the undo branch is skipped.
         */
        @Transient
        private val intent: Intent?

        private var count = Int.MAX_VALUE

        init {
            this.intent = intent
        }

        override fun access(holder: AccessCallBackHolder) {
            // Runs on the access path; ownerOrThrow throws if the fragment has already gone, so
            // nothing below runs for a detached owner.
            val threadId = ownerOrThrow.getThreadId()
            count = dataManagerOrThrow.entityRepositoryFactory.threadsRepository
                .getMessagesCountInOrdinaryFolders(holder, threadId)
            LOG.d("GetThreadMessagesCountInOrdinaryFoldersEvent count = $count")
            // Finishes only when no messages of the thread are left in ordinary folders, and only
            // while the fragment is resumed or the result carried an undo extra.
            if ((ownerOrThrow.isResumed || hasUndoExtra(intent)) && count == 0) {
                ownerOrThrow.requireActivity().finish()
                LOG.d("GetThreadMessagesCountInOrdinaryFoldersEvent call activity finish. Intent = $intent")
                // Passes the undo extra on to the newly started activity after this one is
                // finished.
                intent?.let { ownerOrThrow.handleUndoIntent(it) }
            }
            // Always reached, whether or not the activity was finished, so the access slot is
            // released in every case.
            onEventComplete()
        }

        private fun hasUndoExtra(intent: Intent?): Boolean {
            // Only this.intent is checked for the extra; the parameter only has to be non-null.
            return intent != null && this.intent != null && this.intent.hasExtra("extra_undo")
        }

        override fun getCallHandler(owner: ThreadMessagesFragment): EmptyCallHandler {
            return EmptyCallHandler()
        }
    }

    override fun showEmptyState() {
        messagesAdapter.selectAll()
    }

    override fun clearItems() {
        messagesAdapter.deselectAll()
    }

    private inner class ControllerCallback : AbstractControllerCallback() {
        override fun updateHeaders(headers: List<MailListItem<*>>) {
            messagesAdapter.setMailItems(headers)
            restoreEditState()
        }
    }

    override fun onFolderUpdated(folder: MailBoxFolder?) {
        setActionBarTitle("")
    }

    override fun onLoadingFinished() {
        headerAdapter?.onResume()
    }

    /**
     * Mail decorations are not added here; the list uses only the floating menu item decoration.
     */
    override fun addDecoration(mailsDecoration: MailsDecoration) = Unit

    fun isAdvertisingEnabled(): Boolean = false

    /**
     * The edit-mode title shows only the selected count, for example 3 of 10 items gives 3.
     */
    override fun formatTitle(itemsCount: Int, selectedCount: Int): String {
        return selectedCount.toString()
    }

    override fun getToolbarManager(): ToolbarManager {
        return toolbarManager
    }
}
