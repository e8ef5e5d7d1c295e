/*
 * Feeds a RecyclerView with mail list items, keeps each item's selection in a serializable state
 * map, and picks row layouts from the avatar and snippet appearance settings. setMailItems drops
 * items that have no id and prunes selections that no longer match any item. getItemViewType
 * derives a type key from an offset plus the two appearance bits and creates the matching
 * ItemViewType on demand. createViewHolder, onBindViewHolder and onViewRecycled later look that
 * type up again through the key stored in each holder. Selection changes funnel into
 * updateSelection, which updates StateList, informs the selection listener and may redraw the
 * list.
 */
package ru.pelraro.ui.fragments.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.fly.app.mail.R

import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.TreeMap

import kotlin.jvm.JvmOverloads

import ru.pelraro.analytics.LogEvaluator
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemCountVisitor
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.folders.ItemsSelection
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

/**
 * Subclasses supply the concrete row types, the per-row view bundle T and header matching; this
 * base keeps items, selection state and view-type bookkeeping. Subscription to appearance
 * preferences lives only while a data observer is registered.
 */
@SuppressLint("FieldGetter")
@LogConfig(logLevel = Level.V, logTag = "BaseMailMessagesAdapter")
abstract class BaseMailMessagesAdapter<T : MailItemViewHolderViews>(
    private val context: Context,
    @get:JvmName("accessCallBackHolderValue") protected val accessCallBackHolder: AccessCallBackHolder,
    @get:JvmName("selectionListenerOrNull") val selectionListener: OnMailItemSelectedListener?,
    @get:JvmName("presenterFactoryValue") protected val presenterFactory: PresenterFactory,
    @get:JvmName("paymentPlatesPresenterFactoryValue") protected val paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    private val goToActionInMailsListHandler: GoToActionInMailsListHandler?,
    private val goToActionAnalyticTracker: GoToActionAnalyticTracker?,
) : QuickActionsAdapter<ItemViewHolder>(context), AdapterEventsService.OnEditModeStateChangedListener, ItemsSelection,
    MailListStateProvider {

    /**
     * A log evaluator that only records whether the list handed to evaluate was empty, so abort
     * can skip logging for empty input.
     */
    class SetMailsEvaluator : LogEvaluator<List<*>> {

        override fun evaluate(objects: List<*>): String {
            // The flag is kept per instance, so abort answers for the most recent evaluate call;
            // calling abort first returns false.
            emptyInput = objects.isEmpty()
            return ""
        }

        private var emptyInput = false

        override fun abort(): Boolean {
            return emptyInput
        }
    }

    /**
     * Selection state per mail id, serializable so it can be saved and later handed to
     * restoreState. selectedCount is maintained incrementally by select and remove rather than
     * recounted from the map.
     */
    class StateList : Serializable {
        /**
         * TreeMap keeps ids in string order, so collect returns them sorted lexicographically, for
         * example "10" before "9".
         */
        private val stateMap = TreeMap<String, MailViewState>()

        var selectedCount: Int = 0
            private set

        fun clear() {
            stateMap.clear()
            selectedCount = 0
        }

        /**
         * Returns the ids whose flag equals the argument. Entries that were explicitly unselected
         * stay in the map, so collect(false) can return ids as well.
         */
        fun collect(isCollectSelected: Boolean): List<String> {
            val list = ArrayList<MutableMap.MutableEntry<String, MailViewState>>()
            for (entry in stateMap.entries) {
                if (entry.value.selected == isCollectSelected) {
                    list.add(entry)
                }
            }
            val mailIds = ArrayList<String>(list.size)
            for (entry in list) {
                mailIds.add(entry.key)
            }
            return mailIds
        }

        operator fun get(mailId: String): MailViewState? {
            return stateMap[mailId]
        }

        fun isSelected(id: String): Boolean {
            val state = stateMap[id]
            return state?.selected ?: false
        }

        fun select(mailId: String, selected: Boolean) {
            // Unknown ids get a fresh state. The count changes only when the flag actually flips:
            // selecting "a" twice leaves the count at 1, and unselecting an unknown id leaves it
            // unchanged but still stores an entry.
            val state = stateMap[mailId] ?: MailViewState()
            if (state.selected != selected) {
                selectedCount += (if (selected) 1 else -1)
            }
            state.selected = selected
            stateMap[mailId] = state
        }

        fun remove(id: String): MailViewState? {
            val remove = stateMap.remove(id)
            if (remove != null) {
                // Only a removed entry that was selected lowers the count; removing an unselected
                // or absent id leaves it alone.
                selectedCount -= if (remove.selected) 1 else 0
            }
            return remove
        }

        companion object {
            private const val serialVersionUID = 4266066081849642002L
        }
    }

    interface Matcher<T> {
        fun matches(item: T): Boolean
    }

    class MailViewState : Serializable {
        var selected = false

        companion object {
            private const val serialVersionUID = -5445174656769432568L
        }
    }

    private fun inflateItemView(viewType: Int): View {
        // The type must already be registered for this key, either by initViewTypes through
        // registerViewType or by ensureViewType during getItemViewType; otherwise creation fails
        // here.
        val type = findViewType(viewType) ?: throw IllegalStateException("Item view type not found for $viewType")
        return type.createLayout(inflater)
    }

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val type = findViewType(viewType) ?: throw IllegalStateException("Item view type not found for $viewType")
        // The holder is built from the subclass's view bundle for this key and then initialised by
        // the same type.
        val viewHolder = type.createHolder(parent, createViews(parent, viewType))
        type.initHolder(viewHolder, parent)
        return viewHolder
    }

    /**
     * Drops selected ids that no longer belong to any current item. Unselected entries are kept.
     * The listener hears about it only when the count changed.
     */
    private fun pruneSelection() {
        val mailItemIds = HashSet<String>()
        for (item in items) {
            mailItemIds.add(item.id.toString())
        }

        val count = stateList.selectedCount
        // collect returns a fresh list, so removing entries from the map while walking it does not
        // disturb the iteration.
        with(stateList.collect(true).iterator()) {
            while (hasNext()) {
                val itemId = next()
                if (!mailItemIds.contains(itemId)) {
                    stateList.remove(itemId)
                }
            }
        }

        if (count != stateList.selectedCount) {
            selectionListener?.onSelectionChanged(
                count,
                stateList.selectedCount,
                OnMailItemSelectedListener.SelectionChangedReason.UNKNOWN,
                true
            )
        }
    }

    private var editMode: Boolean = false

    // Bit 0: avatars are shown, bit 1: snippets are shown.
    @get:JvmName("viewStateFlagsValue") protected var viewStateFlags: Int = 0

    private var viewTypeFactoryCreator: ViewTypeFactoryCreator? = null
    private var viewTypeOffset = 0
    lateinit var itemActionsFactory: MailsActionsFactory
    private var selectAllMode = false
    private var selectionEnabled = false

    /**
     * Lazily creates a view type for a key that has none yet, using the subclass factory that
     * matches the current appearance bits: 0 plain, 1 avatar, 2 snippet, 3 both.
     */
    private fun ensureViewType(position: Int, adapterItemType: Int) {
        if (findViewType(adapterItemType) != null) {
            return
        }
        val viewType = when (getViewStateFlags()) {
            0 -> createDefaultType(position)
            1 -> createAvatarType(position)
            2 -> createSnippetType(position)
            3 -> createSnippetAvatarType(position)
            else -> throw IllegalArgumentException("wrong view type ${getViewStateFlags()}")
        }
        // Stored under the computed key, so later rows with the same key reuse this type.
        viewTypes.put(adapterItemType, viewType)
    }

    protected abstract fun initViewTypes(viewTypeFactoryCreator: ViewTypeFactoryCreator)

    override fun createContentView(parent: ViewGroup, viewType: Int): View? {
        return inflateItemView(viewType)
    }

    protected fun getAccessCallBackHolder(): AccessCallBackHolder {
        return accessCallBackHolder
    }

    protected fun getGoToActionTracker(): GoToActionAnalyticTracker? {
        return goToActionAnalyticTracker
    }

    protected fun getGoToActionHandler(): GoToActionInMailsListHandler? {
        return goToActionInMailsListHandler
    }

    protected fun getPaymentPlatesPresenterFactory(): PaymentPlatesPresenterFactory? {
        return paymentPlatesPresenterFactory
    }

    protected fun getPresenterFactory(): PresenterFactory {
        return presenterFactory
    }

    protected fun getSelectionListener(): OnMailItemSelectedListener? {
        return selectionListener
    }

    protected abstract fun createDefaultType(position: Int): ItemViewType<ItemViewHolder, T, MailListItem<*>>

    protected abstract fun createAvatarType(position: Int): ItemViewType<ItemViewHolder, T, MailListItem<*>>

    protected abstract fun createSnippetType(position: Int): ItemViewType<ItemViewHolder, T, MailListItem<*>>

    protected abstract fun createSnippetAvatarType(position: Int): ItemViewType<ItemViewHolder, T, MailListItem<*>>

    protected abstract fun createViews(parent: ViewGroup, viewType: Int): T?

    private fun reportIfNullId(entity: MailListItem<*>): Boolean {
        // Returns true, after recording an error, when the item has a null id, so callers can drop
        // it.
        val id = entity.id
        if (id == null) {
            reportNullItemId(entity)
            return true
        }
        return false
    }

    private fun reportNullItemId(entity: MailListItem<*>) {
        val exc = IllegalStateException("Null id for mail item entity")
        // The recorded description carries the id, the generated id and the item's runtime class.
        Assertions.forTag(context, "LoadEntitiesNullId")
            .recordError(
                "Null id for mail item entity",
                exc,
                Descriptions.composite(
                    Descriptions.constant("Item id: ${entity.id}"),
                    Descriptions.constant("Item generated id: ${entity.generatedId}"),
                    Descriptions.constant("Item type: ${entity.javaClass}")
                )
            )
    }

    private fun filterValidItems(items: List<MailListItem<*>>): List<MailListItem<*>> {
        // When the list passed in is mutable at runtime, null-id items are removed from it in
        // place and that same list object becomes the adapter's items.
        return if (items is MutableList) {
            items.removeAll { reportIfNullId(it) }
            items
        } else {
            val result = ArrayList<MailListItem<*>>()
            for (item in items) {
                if (!reportIfNullId(item)) {
                    result.add(item)
                }
            }
            result
        }
    }

    private fun setAllSelected(selected: Boolean) {
        // Updates every item quietly, then redraws once and sends one event with the count before
        // and after; for example, 2 selected of 5 selectable items gives old 2 and new 5.
        val old = stateList.selectedCount
        selectAllItems(selected)
        notifyDataSetChanged()
        selectionListener?.onSelectionChanged(
            old, stateList.selectedCount, OnMailItemSelectedListener.SelectionChangedReason.SELECT_UNSELECT_ALL, true
        )
    }

    fun <R> filterIdsByClass(cls: Class<R>, ids: List<String>): List<String> {
        val result = ArrayList<String>()
        for (item in items) {
            // Ids are matched against the string form of each item's id, and the result follows
            // item order rather than the order of ids.
            if (cls.isAssignableFrom(item.javaClass) && ids.contains(item.id.toString())) {
                result.add(item.id.toString())
            }
        }
        return result
    }

    fun setHeaderInfo(headerInfo: HeaderInfo?) {
        // A null header info installs a matcher that never matches, so indexOfHeader returns -1
        // and onSelectionCountChanged stops redrawing.
        headerMatcher = headerInfo?.let { createHeaderMatcher(it) } ?: NothingMatcher()
        notifyDataSetChanged()
    }

    /**
     * Returns the position of the first item the header matcher accepts, or -1 when none does.
     */
    private fun indexOfHeader(): Int {
        val count = items.size
        for (i in 0 until count) {
            if (headerMatcher.matches(items[i])) {
                return i
            }
        }
        return -1
    }

    /**
     * Replaced wholesale by applyState; other methods always read this field, never a cached copy.
     */
    @get:JvmName("currentStateList") var stateList: StateList = StateList()

    @get:JvmName("headerMatcherValue") protected var headerMatcher: Matcher<MailListItem<*>> = NothingMatcher()

    private var items: List<MailListItem<*>> = emptyList()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    val selectedIds: List<String>
        get() = stateList.collect(true)

    val selectionState: Serializable
        get() = stateList

    protected fun getStateList(): StateList {
        return stateList
    }

    /**
     * Selecting goes item by item through selectItem with sending off, so no per-item listener
     * call or redraw happens. Unselecting clears the whole state map at once, including ids not in
     * the current items.
     */
    fun selectAllItems(selected: Boolean) {
        setSelectAllMode(selected)
        if (selected) {
            for (item in items) {
                if (isSelectable(item)) {
                    selectItem(
                        item,
                        selected,
                        false,
                        OnMailItemSelectedListener.SelectionChangedReason.SELECT_UNSELECT_ALL
                    )
                }
            }
        } else {
            stateList.clear()
        }
    }

    /**
     * Subclasses can exclude items from select-all; by default every item qualifies.
     */
    protected open fun isSelectable(item: MailListItem<*>): Boolean {
        return true
    }

    fun toggleSelection() {
        // Uses only the select-all flag, unlike toggleSelectAllMode, which also checks whether
        // selection is enabled.
        if (isSelectAllMode()) {
            deselectAll()
        } else {
            selectAll()
        }
    }

    fun toggleSelectAllMode() {
        // Deselects only when both flags are on; in every other case it selects all items and
        // turns selection on.
        if (isSelectAllMode() && isSelectionEnabled()) {
            deselectAll()
        } else {
            selectAll()
            setSelectionEnabled(true)
        }
    }

    open fun getItemAt(position: Int): MailListItem<*> {
        return try {
            items[position]
        } catch (exc: IndexOutOfBoundsException) {
            // An out-of-range position is logged with the position and item count instead of being
            // thrown.
            val applicationContext = context.applicationContext
            val msgException: String = "IndexOutOfBoundsException while getting item id"
            Assertions.forTag(applicationContext, "BaseMailMessagesAdapterIndexOutOfBounds")
                .logMessage(
                    msgException, Descriptions.composite(
                        Descriptions.constant("position: $position"),
                        Descriptions.constant("Item count: ${itemCount}"),
                        Descriptions.logDescription(applicationContext)
                    )
                )
            // Falls back to the first item.
            return items[0]
        }
    }

    open fun onSelectionCountChanged(oldCount: Int, newCount: Int) {
        // Redraws only when a header row exists and the count crosses zero: 0 to 1 or 2 to 0
        // redraw, 1 to 2 does not.
        if (indexOfHeader() > -1 && (oldCount == 0 || newCount == 0))
            notifyDataSetChanged()
    }

    fun deselectAll() {
        // Besides clearing every selection, this turns selection off and tells the listener the
        // mode ended.
        setAllSelected(false)
        setSelectionEnabled(false)
    }

    fun selectAll() {
        setAllSelected(true)
    }

    override fun isMultiSelect(): Boolean = editMode

    override fun isEditMode(): Boolean = editMode

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        log.d("bindView $position")
        super.onBindViewHolder(holder, position)
        try {
            // holder.getDataPosition holds the view-type key set in createViewHolder, not a row
            // position, so it is the key for the type lookup.
            val item = getItemAt(position)
            val type = findViewType(holder.getDataPosition())
                ?: throw IllegalStateException("Item view type not found for ${holder.getDataPosition()}")
            bindItemView(holder.itemView, holder, item, position, type)
        } catch (exc: IndexOutOfBoundsException) {
            val applicationContext = context.applicationContext
            val msgException = "IndexOutOfBoundsException while getting item id"
            Assertions.forTag(applicationContext, "BaseMailMessagesAdapterIndexOutOfBounds")
                .logMessage(
                    msgException,
                    Descriptions.composite(
                        Descriptions.constant("position: $position"),
                        Descriptions.constant("Item count: $itemCount"),
                        Descriptions.logDescription(applicationContext)
                    )
                )
        }
    }

    /**
     * The second count reported to the quick-actions base is the number of selected items.
     */
    override fun getItemCount2(): Int = getSelectedItemsCount()

    fun getSelectedItemsCount(): Int {
        return stateList.selectedCount
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from generatedId, narrowed to Int and then widened to Long; getStateKey
        // reuses this value.
        return (getItemAt(position).generatedId as Number).toInt().toLong()
    }

    override fun createViewHolder(parent: QuickActionView, viewType: Int): ItemViewHolder {
        val viewHolder = createItemViewHolder(parent, viewType)
        // The view-type key is stored in the holder so that binding and recycling can find the
        // same ItemViewType later.
        viewHolder.setDataPosition(viewType)
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        // getViewType checks the previous generation first, so holders created before a factory
        // switch are still released by the type that made them.
        recycleViewHolder(holder, getViewType(holder.getDataPosition()))
    }

    protected fun recycleViewHolder(
        holder: ItemViewHolder?,
        viewType: ItemViewType<ItemViewHolder, T, MailListItem<*>>?
    ) {
        // A holder whose type can no longer be found is not released.
        if (viewType == null) {
            return
        }
        viewType.releaseHolder(holder)
    }

    private var viewTypes: SparseArray<ItemViewType<ItemViewHolder, T, MailListItem<*>>> = SparseArray()

    /**
     * Starts as the same map as viewTypes; after each factory switch it holds the generation just
     * replaced. Only one earlier generation is kept.
     */
    private var previousViewTypes = viewTypes

    private var imageLoaderRepository: ImageLoaderRepository =
        Locator.from(context).locate(ImageLoaderRepository::class.java)

    init {
        // Enables stable ids, which getItemId supplies from each item's generatedId.
        setHasStableIds(true)
    }

    fun findViewType(adapterItemType: Int): ItemViewType<ItemViewHolder, T, MailListItem<*>>? =
        viewTypes.get(adapterItemType)

    protected fun registerViewType(
        adapterItemType: Int,
        viewType: ItemViewType<ItemViewHolder, T, MailListItem<*>>
    ) {
        viewTypes.put(adapterItemType, viewType)
    }

    /**
     * Computing the key also guarantees a type exists for it before RecyclerView asks for a holder
     * of that key.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = computeViewType(position)
        ensureViewType(position, viewType)
        return viewType
    }

    // The offset grows with every new factory creator, so view types created by an older one are not reused.
    protected open fun computeViewType(position: Int): Int {
        // For example, after two factory creators the offset is 8, and with avatars and snippets
        // on (flags 3) the key is 11.
        return viewTypeOffset + getViewStateFlags()
    }

    open fun getViewStateFlags(): Int {
        return viewStateFlags
    }

    protected abstract fun isHeader(header: MailListItem<*>): Boolean

    fun isMailHeaderHolder(holder: QuickActionsAdapter.QaHolder): Boolean {
        return holder is MailHeaderViewHolder<*, *>
    }

    fun getAdapterContext(): Context {
        return context
    }

    override fun isSelectionEnabled(): Boolean {
        return selectionEnabled
    }

    override fun getStateKey(position: Int): Any {
        return getItemId(position)
    }

    fun restoreState(state: StateList): Boolean {
        // Select-all mode is set before applyState runs and stays set even when applyState returns
        // false.
        setSelectAllMode(true)
        return applyState(state)
    }

    open fun applyState(state: StateList): Boolean {
        // With no items loaded nothing is applied and false is returned, so a caller can retry
        // once items arrive. On success edit mode turns on and the listener gets the restored
        // count as a change from 0.
        return if (items.isNotEmpty()) {
            stateList = state
            editMode = true
            this.selectionListener?.onSelectionChanged(
                0, stateList.selectedCount, OnMailItemSelectedListener.SelectionChangedReason.UNKNOWN, true
            )
            true
        } else {
            false
        }
    }

    fun setViewTypeFactoryCreator(newViewTypeFactoryCreator: ViewTypeFactoryCreator) {
        // Only a first or unequal creator starts a new generation. The offset grows by 4, one slot
        // for each combination of the two appearance bits, so new keys never collide with old
        // ones.
        if (viewTypeFactoryCreator == null || viewTypeFactoryCreator != newViewTypeFactoryCreator) {
            viewTypeFactoryCreator = newViewTypeFactoryCreator
            viewTypeOffset += 4
            previousViewTypes = viewTypes
            viewTypes = SparseArray()
            // Subclasses register the new generation's types here, and the redraw then requests
            // fresh keys.
            initViewTypes(newViewTypeFactoryCreator)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the registered view type for the given adapter type, looking into the previous
     * view types first and then into the current ones.
     *
     * @param adapterItemType Adapter item type.
     * @return Registered view type or **null** if none.
     */
    fun getViewType(adapterItemType: Int): ItemViewType<ItemViewHolder, T, MailListItem<*>>? {
        // When the key is in neither map a warning is logged and null is returned.
        return previousViewTypes.get(adapterItemType) ?: viewTypes.get(adapterItemType).also {
            if (it == null) {
                log.w("Unable to retrieve view type for $adapterItemType")
            }
        }
    }

    protected fun bindItemView(
        convertView: View,
        viewHolder: ItemViewHolder,
        header: MailListItem<*>,
        position: Int,
        type: ItemViewType<ItemViewHolder, T, MailListItem<*>>,
    ) {
        // Every bound row view is tagged with the tutorial tag key before the item type binds it.
        convertView.setTag(R.id.tutorial_tag_key, true)
        if (isHeader(header)) {
            type.bindBody(convertView, viewHolder, header, position)
        } else {
            type.bindHeader(convertView, viewHolder, header, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun createViewType(viewTypeFactory: ViewTypeFactory): ItemViewType<ItemViewHolder, T, MailListItem<*>> {
        // Maps the same four appearance-bit values as ensureViewType onto a subclass-supplied
        // factory; any other value throws.
        return when (getViewStateFlags()) {
            0 -> viewTypeFactory.createSimpleViewType()
            1 -> viewTypeFactory.createAvatarNotSnippetViewType()
            2 -> viewTypeFactory.createSnippetNotAvatarViewType()
            3 -> viewTypeFactory.createAvatarSnippetViewType()
            else -> throw IllegalArgumentException("wrong view type ${getViewStateFlags()}")
        } as ItemViewType<ItemViewHolder, T, MailListItem<*>>
    }

    /**
     * Called before a row's click or long click is handled. It leaves selectionEnabled alone: that
     * flag selects the whole folder (bindItemState then selects every row the state list does not
     * hold, toggleSelectAllMode sets it), while a click opens the row and a long click selects it.
     */
    fun enterSelectMode() {
    }

    fun setSelectionEnabled(enabled: Boolean) {
        // The listener is told about the mode even when the value did not change.
        selectionEnabled = enabled
        selectionListener?.onSelectionModeChanged(enabled)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        // Every observer registration subscribes the preference listener and recomputes the
        // appearance bits, so they are current before the first layout.
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(preferenceListener)
        updateAppearance()
    }

    fun selectItem(
        header: MailListItem<*>,
        selected: Boolean,
        needUpdate: Boolean,
        reason: OnMailItemSelectedListener.SelectionChangedReason,
    ) {
        // This method's needUpdate argument becomes updateSelection's needSend, and redrawing is
        // always requested; passing false therefore sends no listener event and no redraw.
        updateSelection(header, selected, needUpdate, true, reason)
    }

    fun updateSelection(
        item: MailListItem<*>,
        selected: Boolean,
        needSend: Boolean,
        needUpdate: Boolean,
        reason: OnMailItemSelectedListener.SelectionChangedReason,
    ) {
        // Items not in the current list, compared by equals, are ignored without any notification.
        if (!items.contains(item)) {
            return
        }

        val oldCount = stateList.selectedCount
        stateList.select(item.id.toString(), selected)
        val newCount = stateList.selectedCount
        // Select-all mode ends once the last selection is removed, for example going from 1 to 0.
        if ((oldCount != 0 && newCount == 0) && isSelectAllMode()) {
            setSelectAllMode(false)
        }

        if (needSend) {
            if (needUpdate) {
                notifyDataSetChanged()
                // With sending on, the listener learns whether the list was redrawn through the
                // last argument.
                selectionListener?.onSelectionChanged(oldCount, newCount, reason, true)
            } else {
                selectionListener?.onSelectionChanged(oldCount, newCount, reason, false)
            }
        }

        // Runs even when sending is off, so the header redraw rule still applies.
        onSelectionCountChanged(oldCount, newCount)
    }

    @JvmOverloads
    fun setMailItems(
        items: List<MailListItem<*>>,
        needNotifyChanged: Boolean = true
    ) {
        log.d("setMailMessages size = ${items.size}, current mailItems size = ${this.items.size}")
        // Items without an id are filtered out before the selection is pruned against the
        // remaining ones.
        this.items = filterValidItems(items)
        pruneSelection()
        if (needNotifyChanged) {
            // When false is passed, the caller is responsible for notifying the adapter.
            notifyDataSetChanged()
        }
    }

    fun setSelectAllMode(selectAllMode: Boolean) {
        this@BaseMailMessagesAdapter.selectAllMode = selectAllMode
    }

    fun isSelectAllMode(): Boolean {
        return selectAllMode
    }

    override fun onEditModeChanged(newEditMode: Boolean, updatingDataSetAllowed: Boolean) {
        // Redraws when the edit mode flips and updating is allowed. The new mode is stored either
        // way.
        if (editMode xor newEditMode && updatingDataSetAllowed) {
            notifyDataSetChanged()
        }
        editMode = newEditMode

        // With any accessibility service on, each call redraws again, even when the mode did not
        // change.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            notifyDataSetChanged()
        }
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        // Drops the preference subscription on every observer removal, even if other observers
        // remain.
        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(this@BaseMailMessagesAdapter.preferenceListener)
    }

    @Keep
    private fun isAvatarMode() = getViewStateFlags() == 1 || getViewStateFlags() == 3

    @Keep
    private fun isSnippetMode() = getViewStateFlags() == 2 || getViewStateFlags() == 3

    protected fun updateAppearance() {
        // Packs the two settings into the bits read by computeViewType: avatars on and snippets
        // off give 1, both on give 3.
        viewStateFlags = (if (BaseSettingsActivity.isAvatarsInListEnabled(context)) 1 else 0) or ((if (BaseSettingsActivity.isSnippetsInListEnabled(context)) 1 else 0) shl 1)
        MailAppDependencies.analytics(context).messageListState(isAvatarMode(),  isSnippetMode())
    }

    /**
     * Kept in a field because SharedPreferences does not hold a strong reference to its change
     * listeners.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            when (key) {
                "quick_action_settings" -> this@BaseMailMessagesAdapter.notifyDataSetChanged()
                "prefs_key_appearance_avatar",
                "prefs_key_appearance_snippets" -> {
                    // New flags change computeViewType's keys, so the redraw makes ensureViewType
                    // create types for the new appearance.
                    this@BaseMailMessagesAdapter.updateAppearance()
                    this@BaseMailMessagesAdapter.notifyDataSetChanged()
                }
            }
        }

    fun setSelectionActive(isEnabled: Boolean) {
        setSelectionEnabled(isEnabled)
    }

    protected abstract fun createHeaderMatcher(headerInfo: HeaderInfo): Matcher<MailListItem<*>>

    fun <R> findItemById(cls: Class<R>, id: String): R? {
        // Returns the first item, in list order, with the given id and class, or null.
        val results = filterItemsByIds(cls, listOf(id))
        return if (results.isNotEmpty()) results[0] else null
    }

    /**
     * Used when no header info is set, so no item is treated as the header.
     */
    protected class NothingMatcher<T> : Matcher<T> {
        override fun matches(item: T): Boolean {
            return false
        }
    }

    /**
     * Whether every archive folder of the account is a system one; items are redrawn on a change.
     */
    private var allArchiveFoldersSystem = true

    open fun setAllArchiveSystem(isAllArchiveSystem: Boolean) {
        // Only an actual change triggers a redraw.
        if (allArchiveFoldersSystem != isAllArchiveSystem) {
            allArchiveFoldersSystem = isAllArchiveSystem
            notifyDataSetChanged()
        }
    }

    open fun getMailItems(): List<MailListItem<*>> {
        return items
    }

    fun getMailItemCount(): Int {
        // Adds up the visitor's count for each selected item; counts of 3 and 1 give 4.
        val counter: MailListItemCountVisitor = MailListItemCountVisitor()
        var result: Int = 0
        for (mail in getSelectedItems()) {
            result += (mail.acceptVisitor(counter) as Number).toInt()
        }
        return result
    }

    fun getSelectedItems(): List<MailListItem<*>> {
        val selectedItems = ArrayList<MailListItem<*>>()
        // Follows item order, and selected ids that match no current item are skipped.
        for (item in items) {
            if (stateList.isSelected(item.id.toString())) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }

    fun clear() {
        log.d("clear")
        // Items are emptied but the selection state is kept, so selected counts persist until the
        // next setMailItems or selection reset.
        items = ArrayList()
        notifyDataSetChanged()
    }

    open fun <R> filterItemsOfClass(cls: Class<R>): List<R> {
        val filteredItems= ArrayList<R>(items.size)
        for (item in items) {
            // Matches on the item's runtime class, so subclasses of cls are included.
            if (cls.isAssignableFrom(item.javaClass)) {
                @Suppress("UNCHECKED_CAST")
                filteredItems.add(item as R)
            }
        }
        return filteredItems
    }

    fun <R> filterItemsByIds(cls: Class<R>, ids: List<String>): List<R> {
        val result = ArrayList<R>()
        for (item in items) {
            // Same id and class test as filterIdsByClass, but returns the items themselves.
            if (cls.isAssignableFrom(item.javaClass) && ids.contains(item.id.toString())) {
                @Suppress("UNCHECKED_CAST")
                result.add(item as R)
            }
        }
        return result
    }

    protected fun getHeaderMatcher(): Matcher<MailListItem<*>> {
        return headerMatcher
    }

    /**
     * Returns the same matcher as getHeaderMatcher.
     */
    protected fun getHeaderMatcherForUpdate(): Matcher<MailListItem<*>> {
        return headerMatcher
    }

    companion object {
        private val log = Log.getLog(BaseMailMessagesAdapter::class.java)
    }
}
