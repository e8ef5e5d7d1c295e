/*
 * Shows messages, thread representations and meta threads in one list, each built by its own view
 * type factory, and manages selection, swipe quick actions and click dispatch. initViewTypes
 * registers one FactoryEntry per item class. computeViewType packs the entry's index and
 * viewStateFlags into a view type, and createViews unpacks it back to the factory through
 * factoryEntriesBySlot. In edit mode, clicks toggle selection in stateList and report count
 * changes. Otherwise, clicks go to the OnMailListItemSelectionListener. Messages are treated as
 * headers only when their folder passes the access checks.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemUniqueIdVisitor
import ru.pelraro.logic.content.MailListItemVisitor
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.CommonViewTypeFactoryCreator
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManagerImpl
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionHolder
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionsAdapterImpl
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.QuickActionsRecycler
import ru.pelraro.ui.quickactions.QuickActionInfoFactory
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.ui.quickactions.QuickActionOptionProvider
import ru.pelraro.ui.quickactions.QuickActionsSwipeToLeftUseCase
import ru.pelraro.ui.quickactions.QuickActionsSwipeToRightUseCase
import ru.pelraro.util.FolderMatcherImpl
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Log
import ru.pelraro.util.sound.SoundService
import ru.pelraro.util.sound.Sounds

open class CommonMailListAdapter @JvmOverloads constructor(
    context: Context,
    errorDelegate: AccessibilityErrorDelegate?,
    listener: OnMailItemSelectedListener?,
    private val metaThreadActionListener: MetaThreadActionListener,
    presenterFactory: PresenterFactory,
    paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    goToActionInMailsListHandler: GoToActionInMailsListHandler?,
    goToActionAnalyticTracker: GoToActionAnalyticTracker?,
    mailsListAnalytics: MailsListAnalytics? = null,
    defaultViewTypeFactoryCreator: ViewTypeFactoryCreator = CommonViewTypeFactoryCreator()
) : BaseMailMessagesAdapter<MailItemViewHolderViews>(
    context,
    AccessCallBackHolder(errorDelegate, null),
    listener,
    presenterFactory,
    paymentPlatesPresenterFactory,
    goToActionInMailsListHandler,
    goToActionAnalyticTracker
), StateManager {

    companion object {
        private val LOG = Log.getLog(CommonMailListAdapter::class.java)
    }

    /**
     * Receives taps made outside edit mode; the position passed is the holder's relativePosition,
     * not its adapter position.
     */
    interface OnMailListItemSelectionListener {
        fun onMailMessageSelected(mailMessage: MailMessage, position: Int)
        fun onMetaThreadSelected(metaThread: MetaThread, position: Int)
        fun onMailThreadSelected(thread: MailThreadRepresentation, position: Int)
    }

    /**
     * When null, dispatchItemClick returns without doing anything.
     */
    private var itemSelectionListener: OnMailListItemSelectionListener? = null
    /**
     * Kept so getViewTypeForClass can build the factories itself if a view type is requested
     * before initViewTypes has run.
     */
    private val viewTypeFactoryCreator2: ViewTypeFactoryCreator = defaultViewTypeFactoryCreator
    private val dataManager: CommonDataManager = CommonDataManager.getInstance(context)
    /**
     * A single builder instance is reconfigured and run on every checkAccessible call.
     */
    private val actionBuilder: ActionBuilderImpl<ActionBuilderImpl<*>> = ActionBuilderImpl(context, dataManager)
    /**
     * Maps item class to factory entry and is used to compute view types; it is cleared and
     * refilled by initViewTypes.
     */
    private val factoryEntries: MutableMap<Class<*>, FactoryEntry> = HashMap()
    /**
     * Maps factory index to entry so createViews can decode a view type; it is keyed by the same
     * index that computeViewType multiplies by 4.
     */
    private val factoryEntriesBySlot = SparseArray<FactoryEntry>()
    private val uniqueIdVisitor: MailListItemVisitor<Long> = MailListItemUniqueIdVisitor()
    private val quickActionInfoProvider: QuickActionInfoProvider = QuickActionInfoFactory(context).createLeelooProvider()
    private val quickActionOptionProvider: QuickActionOptionProvider = QuickActionOptionProvider(context)
    private val smartSortManager = SmartSortManagerImpl(
            context,
            FolderMatcherImpl(context),
            ConfigurationRepository.from(context).configuration,
            SmartSortLocalStorageImpl(context))
    /**
     * In edit mode, a click toggles the item and plays the select sound. Outside edit mode, it
     * calls enterSelectMode, starts the new-message performance trace, dispatches the click to the
     * selection listener and reports the bound header to analytics.
     */
    private val itemClickListener = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> { holder ->
        if (isEditMode()) {
            // Set from the selection count before the toggle.
            holder.selected = stateList.selectedCount > 0
            toggleHolderSelection(holder, OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK)
            SoundService.from(context).play(Sounds.getSelectSound())

            // If the holder ended up unselected after the toggle, its flag is refreshed from the
            // count after the toggle.
            if (!holder.selected) {
                holder.selected = stateList.selectedCount > 0
            }
        } else {
            enterSelectMode()
            PerformanceMonitor.getInstance(context).newMessageTrace.start()
            dispatchItemClick(holder)
            mailsListAnalytics?.dispatchHeaderBound(holder)
        }
    }
    /**
     * A long click enters select mode, toggles the item and then sets holder.selected to true
     * whatever the toggle's result.
     */
    private val itemLongClickListener = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> { holder ->
        enterSelectMode()
        toggleHolderSelection(holder, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
        SoundService.from(context).play(Sounds.getSelectSound())
        holder.selected = true
    }
    /**
     * Avatar taps toggle the selection of the item stored in the view's tag, whether or not edit
     * mode is on.
     */
    private val avatarClickListener: View.OnClickListener =
        View.OnClickListener { v -> toggleViewSelection(v, OnMailItemSelectedListener.SelectionChangedReason.AVATAR_CLICK) }
    private val itemLongClickListenerView: View.OnLongClickListener =
        View.OnLongClickListener { v ->
            toggleViewSelection(v, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }

    fun setSelectionListener(listener: OnMailListItemSelectionListener?) {
        this.itemSelectionListener = listener
    }

    /**
     * The delete action is left out for the ToMyself folder; elsewhere it is added but disabled
     * without the REMOVE grant. The mark-read action appears only for unread threads. Example: an
     * unread meta thread in an ordinary folder without REMOVE gives [disabled delete, mark read].
     */
    private fun createMetaThreadActions(metaThread: MetaThread): List<ActionHolder> {
        val actions = mutableListOf<ActionHolder>()
        if (!ContextualMailBoxFolder.isToMyself(metaThread.folderId)) {
            actions.add(
                    createDeleteAction(
                            metaThread,
                            isFolderGranted(metaThread.folderId, GrantsEnum.REMOVE)))
        }

        if (metaThread.isUnread) {
            actions.add(createMarkReadAction(metaThread))
        }
        return actions
    }

    private fun createMarkReadAction(metaThread: MetaThread): ActionHolder {
        val actionData = quickActionInfoProvider.markRead()
        return ActionHolder(actionData, View.OnClickListener { metaThreadActionListener.onMarkUnread(metaThread) })
    }

    private fun createDeleteAction(metaThread: MetaThread, isActionEnabled: Boolean): ActionHolder {
        val actionData = quickActionInfoProvider.trash()
        return ActionHolder(actionData, isActionEnabled, View.OnClickListener { metaThreadActionListener.onMarkRead(metaThread) })
    }

    /**
     * Only MailItem instances can be selected; any other list item is refused.
     */
    protected override fun isSelectable(item: MailListItem<*>): Boolean = item is MailItem<*>

    private fun getFactoryEntryAt(position: Int): FactoryEntry = getFactoryEntry(getItemAt(position).javaClass)

    /**
     * Runs the same check sequence as CheckHeaderAccessVisitor on this adapter's builder. Only
     * AccessibilityException becomes false.
     */
    private fun checkAccessible(header: MailItem<*>): Boolean {
        return try {
            actionBuilder.withPendingAccessCheck(header.folderId)
            actionBuilder.withoutAuthorizedAccessCheck()
            actionBuilder.performChecks()

            true
        } catch (ignored: AccessibilityException) {
            false
        }
    }

    /**
     * Items that are not a message, thread representation or meta thread are ignored.
     */
    private fun dispatchItemClick(holder: MailHeaderViewHolder<*, *>) {
        val listener = itemSelectionListener ?: return

        val item = holder.mailItem
        if (item is MailMessage) {
            listener.onMailMessageSelected(item, holder.relativePosition)
        } else if (item is MailThreadRepresentation) {
            listener.onMailThreadSelected(item, holder.relativePosition)
        } else if (item is MetaThread) {
            listener.onMetaThreadSelected(item, holder.relativePosition)
        }
    }

    /**
     * Needs three tags set when the view is bound: the item in v.tag, the header view under
     * R.id.mail_list on v, and the Int position under the same key on the header view. Each cast
     * is non-null and unchecked, so a missing tag throws.
     */
    private fun toggleViewSelection(v: View, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val item = v.tag as MailListItem<*>
        val selectedBeforeChange = stateList.selectedCount
        // The selection key is item.id.toString(). notify is false because this method calls
        // notifyItemChanged itself after reporting.
        selectItem(item, !stateList.isSelected(item.id.toString()), false, reason)
        val selectedAfterChange = stateList.selectedCount
        SoundService.from(context).play(Sounds.getSelectSound())
        // The before and after counts let the listener detect transitions, such as 0 to 1 when the
        // first item is selected.
        selectionListener?.onSelectionChanged(selectedBeforeChange, selectedAfterChange, reason, true)
        val headerView = (v.getTag(R.id.mail_list) as View)
        val position = headerView.getTag(R.id.mail_list) as Int
        notifyItemChanged(position)
    }

    private fun toggleHolderSelection(holder: MailHeaderViewHolder<MailItemViewHolderViews, *>, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        // Unlike toggleViewSelection, the before and after values here come from itemCount2, and
        // the row is refreshed by its adapterPosition.
        val beforeSelected = itemCount2
        val item = holder.mailItem
        selectItem(item, !stateList.isSelected(item.id.toString()), false, reason)
        val afterSelected = itemCount2
        selectionListener?.onSelectionChanged(beforeSelected, afterSelected, reason, true)
        notifyItemChanged(holder.adapterPosition)
    }

    override fun computeViewType(position: Int): Int = getViewTypeForClass(getItemAt(position).javaClass)

    /**
     * A message counts as a header only if its folder passes checkAccessible; every other item
     * type always counts.
     */
    override fun isHeader(header: MailListItem<*>): Boolean = if (header is MailMessage) {
        checkAccessible(header)
    } else {
        true
    }

    fun getViewTypeForClass(itemClazz: Class<*>): Int {
        // A missing registration is logged with a stack trace and repaired by building the
        // factories with the stored creator.
        if(factoryEntries.isEmpty()) {
            LOG.w("View type factories are not initialized", IllegalStateException())
            initViewTypes(viewTypeFactoryCreator2)
        }
        // The result is index*4 + viewStateFlags. Example: index 1 with viewStateFlags 2 gives 6.
        // Decoding in createViews relies on viewStateFlags staying within 0..3 so that blocks do
        // not overlap.
        val factoryEntry: FactoryEntry? = factoryEntries[itemClazz]
        if(factoryEntry == null) {
            throw RuntimeException("Cannot find view type factory for class $itemClazz")
        }
        // each factory owns a block of 4 view types
        return factoryEntry.index * 4 + viewStateFlags
    }

    /**
     * Unlike getViewTypeForClass, this lookup never initializes the factories; an unregistered
     * class throws immediately.
     */
    fun getFactoryEntry(clazz: Class<*>): FactoryEntry =
        factoryEntries[clazz] ?: throw RuntimeException("Cannot find view type factory for class $clazz");

    /**
     * A new use case is built on each call from itemActionsFactory, inherited from the base
     * adapter.
     */
    open fun getSwipeToLeftActions(message: MailItem<*>): List<ActionHolder> {
        val useCase = QuickActionsSwipeToLeftUseCase(dataManager, quickActionInfoProvider, itemActionsFactory)
        return useCase.buildActions(message)
    }

    /**
     * The saved quick-action option is reloaded on every call. The use case comes from the
     * overridable createSwipeToRightUseCase.
     */
    open fun getSwipeToRightActions(message: MailItem<*>): List<ActionHolder> {
        val useCase = createSwipeToRightUseCase(dataManager, quickActionInfoProvider, itemActionsFactory)
        val option = quickActionOptionProvider.loadOption()
        return useCase.buildActions(option, message)
    }

    /**
     * Mail items get left-swipe actions, meta threads get their delete/mark-read actions, and any
     * other item gets an empty adapter.
     */
    override fun getActionsAdapter(position: Int, recycler: QuickActionsRecycler?): ActionsAdapter {
        val item = getItemAt(position)
        return when (item) {
            is MailItem<*> -> ActionsAdapterImpl(getSwipeToLeftActions(item), recycler)
            is MetaThread -> ActionsAdapterImpl(createMetaThreadActions(item), recycler)
            else -> ActionsAdapterImpl(listOf(), recycler)
        }
    }

    /**
     * For an out-of-range position, it logs an assertion with the position, the item count and log
     * details, then returns the id of item 0 instead.
     */
    override fun getItemId(position: Int): Long {
        return try {
            getItemAt(position).acceptVisitor(uniqueIdVisitor)
        } catch (e: IndexOutOfBoundsException) {
            val appContext = context.applicationContext
            Assertions.forTag(appContext, "CommonMailListAdapterIndexOutOfBounds")
                    .logMessage("IndexOutOfBoundsException while getting item id", Descriptions.composite(
                            Descriptions.constant("position: " + position),
                            Descriptions.constant("Item count: " + itemCount),
                            Descriptions.logDescription(appContext)))
            getItemAt(0).acceptVisitor(uniqueIdVisitor)
        }
    }

    /**
     * Only mail items get right-swipe actions; all other items get an empty adapter.
     */
    override fun createDefaultActionsAdapter(position: Int, recycler: QuickActionsRecycler?): ActionsAdapter {
        val item = getItemAt(position)
        return if(item is MailItem<*>) {
            ActionsAdapterImpl(getSwipeToRightActions(item), recycler)
        } else {
            ActionsAdapterImpl(emptyList(), recycler)
        }
    }

    /**
     * Each FactoryEntry.create takes the next value of a counter shared across the process. The
     * first call gives indices 0, 1, 2, and a later call gives 3, 4, 5. factoryEntries is cleared
     * first, while factoryEntriesBySlot only receives puts.
     */
    override fun initViewTypes(creator: ViewTypeFactoryCreator) {
        factoryEntries.clear()
        val accessAwareFactory = FactoryEntry.create(creator.createAccessAwareFactory(
                context, accessCallBackHolder, presenterFactory,
                paymentPlatesPresenterFactory, stateProvider, avatarClickListener,
                itemLongClickListenerView, itemClickListener, itemLongClickListener, getGoToActionHandler(), getGoToActionTracker()))
        val platesListFactory = FactoryEntry.create(creator.createPlatesListFactory(
                context, presenterFactory,
                paymentPlatesPresenterFactory, stateProvider, avatarClickListener,
                itemLongClickListenerView, itemClickListener, itemLongClickListener,
                getGoToActionHandler(), getGoToActionTracker()))
        val metaThreadFactory = FactoryEntry.create(creator.createMetaThreadFactory(
                context, this, metaThreadActionListener, this))
        factoryEntries[MailMessage::class.java] = accessAwareFactory
        factoryEntries[MailThreadRepresentation::class.java] = platesListFactory
        factoryEntries[MetaThread::class.java] = metaThreadFactory
        // Slot keys must equal the indices used when encoding view types, so both maps are filled
        // from the same entries.
        factoryEntriesBySlot.put(accessAwareFactory.index, accessAwareFactory)
        factoryEntriesBySlot.put(platesListFactory.index, platesListFactory)
        factoryEntriesBySlot.put(metaThreadFactory.index, metaThreadFactory)
    }

    override fun createViews(convertView: ViewGroup, viewType: Int): MailItemViewHolderViews? {
        // recovers the factory slot from the encoded view type
        val slot = (viewType - viewStateFlags) / 4
        // Example: viewType 6 with viewStateFlags 2 gives slot (6-2)/4 = 1. The current
        // viewStateFlags must equal the value used when the view type was computed.
        return factoryEntriesBySlot[slot]
                .viewTypeFactory
                .createViewHolder(convertView)
    }

    override fun isMultiSelect(): Boolean = true

    /**
     * Forwards the notify flag and always passes false as the fourth argument of updateSelection.
     */
    override fun setItemSelected(message: MailListItem<*>, selected: Boolean, notify: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        updateSelection(message, selected, notify, false, reason)
    }

    override fun isFolderSelected(id: String): Boolean = stateList.isSelected(id)

    /**
     * Defaults to the adapter itself; initViewTypes reads it when building the message and plate
     * factories, so a subclass override changes what they receive.
     */
    open val stateProvider: MailListStateProvider get() = this

    private fun getViewTypeFactory(position: Int): ViewTypeFactory = getFactoryEntryAt(position).viewTypeFactory

    private fun isFolderGranted(folderId: Long, grant: GrantsEnum): Boolean {
        return FolderGrantsManager.hasGrant(folderId, grant)
    }

    /**
     * The factory is chosen by the class of the item at position. The cast to the adapter's item
     * view type is unchecked.
     */
    protected override fun createSnippetAvatarType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).createAvatarSnippetViewType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    protected override fun createAvatarType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).createAvatarNotSnippetViewType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    protected override fun createSnippetType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).createSnippetNotAvatarViewType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    protected override fun createHeaderMatcher(headerInfo: HeaderInfo): BaseMailMessagesAdapter.Matcher<MailListItem<*>> = CommonMatcher(headerInfo)

    protected override fun createDefaultType(position: Int): ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>> =
            getViewTypeFactory(position).createSimpleViewType() as ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<*>>

    /**
     * Open hook so a subclass can supply its own right-swipe use case.
     */
    open fun createSwipeToRightUseCase(dataManager: CommonDataManager, qaInfoProvider: QuickActionInfoProvider, actionsFactory: MailsActionsFactory): QuickActionsSwipeToRightUseCase =
            QuickActionsSwipeToRightUseCase(dataManager, qaInfoProvider, actionsFactory)

    /**
     * Returns whether smart sort for MAILINGS is enabled for the current mailbox profile.
     */
    override fun isLoading(): Boolean = smartSortManager.isEnabled(MetaThreadType.MAILINGS, dataManager.mailboxContext.profile)

    /**
     * Uses the headerMatcher that the base adapter gets from createHeaderMatcher.
     */
    override fun isItemSelected(message: MailListItem<*>): Boolean = headerMatcher.matches(message)

    /**
     * True when stateList holds no entry for the id.
     */
    override fun hasFolder(id: String): Boolean = stateList[id] == null

    /**
     * Always notifies, unlike callers of setItemSelected that pass notify=false.
     */
    override fun setThreadSelected(item: MetaThread, selected: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        setItemSelected(item, selected, true, reason)
    }

    /**
     * The private constructor means indices are assigned only through create.
     */
    class FactoryEntry private constructor(val index: Int, val viewTypeFactory: ViewTypeFactory) {
        /**
         * The counter lives in the companion, so it is shared by all adapter instances and never
         * resets. Its getter returns the current value and then increments it.
         */
        companion object {
            // returns the current index and advances the counter
            private var nextIndex = 0
                get() = field++

            fun create(factory: ViewTypeFactory): FactoryEntry = FactoryEntry(nextIndex, factory)
        }
    }
}
