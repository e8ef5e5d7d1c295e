/*
 * Drives the list of messages inside one mail thread on top of BaseMailMessagesAdapter. Header
 * taps, header long taps, avatar taps and row long taps all end in a selection toggle on the
 * shared stateList. Each toggle reports the before and after selected counts to selectionListener
 * and rebinds the affected row. Swipe actions are built for MailItem entries only. Row layouts
 * come from a ViewTypeFactory that initViewTypes must create before any createViews or create*Type
 * call. setItemClickListener must be called before a header tap outside multi-select mode.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.OnMailItemSelectedListener.SelectionChangedReason
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.TrustedMailsAnalyticsHandler
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManagerImpl
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.ui.quickactions.QuickActionOptionProvider
import ru.pelraro.ui.quickactions.QuickActionsSwipeToLeftUseCase
import ru.pelraro.ui.quickactions.QuickActionsSwipeToRightUseCase
import ru.pelraro.util.FolderMatcherImpl
import ru.pelraro.util.sound.SoundService
import ru.pelraro.util.sound.Sounds

open class ThreadMessagesAdapter(
    context: Context,
    listener: OnMailItemSelectedListener,
    accessHolder: AccessCallBackHolder,
    delegate: SmartReplyActionDelegate<*>,
    threadModel: ThreadModel,
    fastReplyProxy: FastReplyResolver,
    presenterFactory: PresenterFactory,
    paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    quickActionInfoProvider: QuickActionInfoProvider,
    goToActionInMailsListHandler: GoToActionInMailsListHandler,
    goToActionAnalyticTracker: GoToActionAnalyticTracker?
) :
    BaseMailMessagesAdapter<ThreadMailItemViewHolderViews>(
        context,
        accessHolder,
        listener,
        presenterFactory,
        paymentPlatesPresenterFactory,
        goToActionInMailsListHandler,
        goToActionAnalyticTracker
    ) {
    private val accessHolder: AccessCallBackHolder = accessHolder
    private val smartReplyDelegate: SmartReplyActionDelegate<*> = delegate
    private val threadModel: ThreadModel = threadModel
    private val fastReplyResolver: FastReplyResolver = fastReplyProxy
    private val quickActionInfoProvider: QuickActionInfoProvider = quickActionInfoProvider
    /**
     * CommonDataManager is obtained through getInstance(context), and this adapter uses it for the
     * mailbox profile and the swipe action use cases.
     */
    private val dataManager: CommonDataManager = CommonDataManager.getInstance(context)
    /**
     * The ActionBuilderImpl is only passed to CheckHeaderAccessVisitor in isHeader.
     */
    private val actionBuilder: ActionBuilderImpl<ActionBuilderImpl<*>> = ActionBuilderImpl(
        context,
        dataManager
    )
    private val analytics: MailsListAnalytics = MailsListAnalytics(context)
    private val quickActionOptionProvider: QuickActionOptionProvider = QuickActionOptionProvider(context)
    /**
     * The smart sort manager is built from the current configuration and local storage, and
     * isLoading only asks it about MAILINGS for the active profile.
     */
    private val smartSortManager: SmartSortManagerImpl = SmartSortManagerImpl(
        context,
        FolderMatcherImpl(context),
        ConfigurationRepository.from(context).configuration,
        SmartSortLocalStorageImpl(context)
    )
    /**
     * The header listeners forward to the private handlers so that the factory built in
     * initViewTypes can wire them into header view holders.
     */
    private val headerClickListener = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> { holder -> this@ThreadMessagesAdapter.onItemClick(holder) }

    private val headerLongClickListener = ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> { holder -> this@ThreadMessagesAdapter.onItemLongClick(holder) }
    private val avatarClickListener = View.OnClickListener { view -> onAvatarClick(view) }

    /**
     * Outside multi-select, a tap starts the new-message performance trace, opens the item through
     * itemClickListener and records the header analytics event. Inside multi-select, the tap only
     * toggles selection.
     */
    private fun onItemClick(holder: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>) {
        if (isMultiSelect()) {
            var selectedCount = stateList.selectedCount
            // holder.selected is first set from whether anything was selected before the toggle.
            // It is re-read from the count afterwards only if that left it false. For example,
            // with 0 selected it starts false, and after the toggle the count is 1, so it becomes
            // true.
            holder.selected = selectedCount > 0
            toggleHolderSelection(holder, SelectionChangedReason.ITEM_CLICK)
            SoundService.from(context).play(Sounds.getSelectSound())
            if (!holder.selected) {
                holder.selected = stateList.selectedCount > 0
            }
        } else {
            // Any swiped-open row is closed before navigating so that it does not stay open behind
            // the opened message.
            closeOpenItem()
            PerformanceMonitor.getInstance(context).newMessageTrace.start()
            itemClickListener.onItemClick2(holder)
            analytics.dispatchHeaderBound(holder)
        }
    }

    /**
     * A long tap always marks the holder as selected after toggling, regardless of the toggle's
     * direction, and plays the select sound.
     */
    private fun onItemLongClick(holder: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>) {
        closeOpenItem()
        toggleHolderSelection(holder, SelectionChangedReason.LONG_ITEM_CLICK)
        SoundService.from(context).play(Sounds.getSelectSound())
        holder.selected = true
    }

    /**
     * Avatar and row long clicks arrive with only a View. The view's tag must therefore be the
     * MailListItem, and its R.id.mail_list tag must be a View whose own R.id.mail_list tag is the
     * Int adapter position. Otherwise the casts throw ClassCastException.
     */
    private fun toggleSelectionFromView(v: View, reason: SelectionChangedReason) {
        val item = v.tag as MailListItem<*>
        val selectedCount = stateList.selectedCount
        // The item's new state is the inverse of its current entry in stateList, keyed by the item
        // id as a string, and the notify flag is false because this method rebinds the row itself.
        selectItem(item, !stateList.isSelected(item.id.toString()), false, reason)
        val newSelectedCount = stateList.selectedCount
        SoundService.from(context).play(Sounds.getSelectSound())
        selectionListener?.onSelectionChanged(selectedCount, newSelectedCount, reason, true)
        notifyItemChanged(
            ((((v.getTag(R.id.mail_list) as View).getTag(R.id.mail_list) as Any) as Int))
        )
    }

    /**
     * The counts are read before and after selectItem so that the listener can tell a first
     * selection (0 to 1) or a last deselection (1 to 0) from other changes.
     */
    private fun toggleHolderSelection(
        holder: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>,
        reason: SelectionChangedReason,
    ) {
        val previousSelectedCount = getSelectedItemsCount()
        selectItem(holder.mailItem,
            !(stateList.isSelected(holder.mailItem.id.toString())), false, reason)
        val selectedCount = getSelectedItemsCount()
        selectionListener?.onSelectionChanged(previousSelectedCount, selectedCount,
            reason, true)
        // adapterPosition is used so that the rebind hits the holder's current slot in the list.
        notifyItemChanged(holder.adapterPosition)
    }

    /**
     * This reports whether smart sort groups mailings for the current profile. It does not track
     * any loading in progress.
     */
    override fun isLoading(): Boolean =
        smartSortManager.isEnabled(MetaThreadType.MAILINGS, dataManager.mailboxContext.profile)

    /**
     * A new use case is built for each call. Entries that are not MailItem, such as other
     * MailListItem kinds, get an empty list, so no left swipe actions are shown for them.
     */
    protected open fun getSwipeLeftActions(message: MailListItem<*>): List<QuickActionsAdapter.ActionHolder> {
        return if (message is MailItem<*>) {
            QuickActionsSwipeToLeftUseCase(
                dataManager,
                quickActionInfoProvider,
                itemActionsFactory
            ).buildActions((message as MailItem<*>?)!!)
        } else {
            emptyList()
        }
    }

    /**
     * The right swipe set also depends on the option read from quickActionOptionProvider at the
     * time of each call.
     */
    protected open fun getSwipeRightActions(message: MailListItem<*>): List<QuickActionsAdapter.ActionHolder> {
        return if (message is MailItem<*>) {
            QuickActionsSwipeToRightUseCase(
                dataManager,
                quickActionInfoProvider,
                itemActionsFactory
            ).buildActions(quickActionOptionProvider.loadOption(), (message as MailItem<*>?)!!)
        } else {
            emptyList()
        }
    }

    /**
     * The visitor result comes back untyped and is cast to Boolean. The generic cast of
     * actionBuilder only satisfies the visitor's constructor signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isHeader(header: MailListItem<*>): Boolean {
        return header.acceptVisitor(
            CheckHeaderAccessVisitor(actionBuilder as ActionBuilder<ActionBuilder<ActionBuilder<*>>>)
        ) as Boolean
    }

    override fun isEditMode(): Boolean =
        true

    /**
     * This assigns the lateinit viewTypeFactory, and createViews and the four create*Type methods
     * depend on it.
     */
    override fun initViewTypes(creator: ViewTypeFactoryCreator) {
        viewTypeFactory = creator.createThreadListFactory(
            context,
            this,
            accessHolder,
            avatarClickListener,
            itemViewLongClickListener,
            headerClickListener,
            headerLongClickListener,
            smartReplyDelegate,
            threadModel,
            fastReplyResolver,
            presenterFactory
        )
    }

    private fun onAvatarClick(v: View) {
        toggleSelectionFromView(v, SelectionChangedReason.AVATAR_CLICK)
    }

    /**
     * Returning true consumes the long click, so Android does not also deliver a normal click for
     * the same gesture.
     */
    private fun onItemViewLongClick(v: View): Boolean {
        toggleSelectionFromView(v, SelectionChangedReason.LONG_ITEM_CLICK)
        return true
    }

    override fun createHeaderMatcher(headerInfo: HeaderInfo): CommonMatcher {
        return CommonMatcher(headerInfo)
    }

    /**
     * The cast assumes the thread list factory always produces ThreadMailItemViewHolderViews. Any
     * other holder type throws here.
     */
    override fun createViews(convertView: ViewGroup, viewType: Int): ThreadMailItemViewHolderViews? {
        return viewTypeFactory.createViewHolder(convertView) as ThreadMailItemViewHolderViews
    }

    override fun setItemSelected(
        message: MailListItem<*>,
        selected: Boolean,
        notify: Boolean,
        reason: SelectionChangedReason,
    ) {
        updateSelection(message, selected, notify, false, reason)
    }

    /**
     * Header taps outside multi-select read this lateinit field, so they fail until
     * setItemClickListener has been called.
     */
    private lateinit var itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>
    private lateinit var viewTypeFactory: ViewTypeFactory
    fun setItemClickListener(itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>) {
        this.itemClickListener = itemClickListener
    }

    override fun isFolderSelected(id: String): Boolean =
        stateList.isSelected(id)

    /**
     * Membership is decided by the headerMatcher built from CommonMatcher, not by stateList.
     */
    override fun isItemSelected(message: MailListItem<*>): Boolean =
        headerMatcher.matches(message)

    /**
     * The adapter for left swipe actions is built from the item at the given position and shares
     * the base quick actions listener.
     */
    override fun getActionsAdapter(
        position: Int,
        recycler: QuickActionsAdapter.QuickActionsRecycler?,
    ): ActionsAdapter {
        return QuickActionsAdapter.ActionsAdapterImpl(
            getSwipeLeftActions(getItemAt(position)),
            getQuickActionsListener()
        )
    }

    override fun hasFolder(id: String): Boolean = stateList[id] == null

    /**
     * This variant carries the right swipe actions for the item at the position.
     */
    override fun createDefaultActionsAdapter(
        position: Int,
        recycler: QuickActionsAdapter.QuickActionsRecycler?,
    ): ActionsAdapter {
        return QuickActionsAdapter.ActionsAdapterImpl(
            getSwipeRightActions(getItemAt(position)),
            getQuickActionsListener()
        )
    }

    /**
     * The four create*Type methods map the avatar and snippet combinations onto the matching
     * factory view types. The unchecked casts rely on the factory's types matching
     * ThreadMailItemViewHolderViews.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createSnippetAvatarType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> = viewTypeFactory.createAvatarSnippetViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    @Suppress("UNCHECKED_CAST")
    override fun createAvatarType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> = viewTypeFactory.createAvatarNotSnippetViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    @Suppress("UNCHECKED_CAST")
    override fun createSnippetType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> = viewTypeFactory.createSnippetNotAvatarViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    @Suppress("UNCHECKED_CAST")
    override fun createDefaultType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> = viewTypeFactory.createSimpleViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>

    /**
     * The row long click listener is handed to the factory in initViewTypes, where it is attached
     * to message rows.
     */
    private val itemViewLongClickListener = View.OnLongClickListener { view -> onItemViewLongClick(view) }

    /**
     * The trusted-mail analytics handler is added only when that feature is enabled in the
     * configuration, and it receives the application context rather than the passed context.
     */
    init {
        if (ConfigurationRepository.from(context).configuration.trustedMail.isEnabled) {
            analytics.addHandler(TrustedMailsAnalyticsHandler(context.applicationContext))
        }
    }
}
