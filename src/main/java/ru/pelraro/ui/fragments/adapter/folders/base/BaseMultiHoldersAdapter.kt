/*
 * List adapter for a mixed list of holder types. A factory creates each holder, and each holder is
 * bound with the listener and params registered for its type. While a focused view is recorded,
 * any submitted list that lacks a footer gets one appended. When the focused view is cleared, a
 * footer in the last position is removed. Bound rows report accessibility focus to a listener, and
 * folder rows get a content description. The adapter must be attached to a RecyclerView before it
 * creates holders, because the factory and both data objects are set up there.
 */
package ru.pelraro.ui.fragments.adapter.folders.base

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.EnumHolderType
import ru.pelraro.logic.content.HolderType
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.adapter.OnAccessibilityFocusChangeListener
import ru.pelraro.ui.fragments.adapter.OnAccessibilityFocusChangedNotifier
import ru.pelraro.ui.fragments.adapter.folders.HoldersFactory
import ru.pelraro.ui.utils.setAccessibilityHandlers
import java.util.EnumMap

abstract class BaseMultiHoldersAdapter<T : HolderType, VH : BaseHolder<T>>
    : ListAdapter<T, BaseHolder<T>>(DiffCallback()),
    OnAccessibilityFocusChangedNotifier {

    /**
     * This field and configuration are lateinit and assigned in onAttachedToRecyclerView. Reading
     * them earlier throws.
     */
    lateinit var dataManager: DataManager
    lateinit var configuration: Configuration

    private lateinit var holderFactory: HoldersFactory

    /**
     * Changed only by updateFocusedView. A non-null value turns on footer appending in submitList
     * and is passed to the factory for each new holder.
     */
    private var focusedView: View? = null

    private var focusListener: OnAccessibilityFocusChangeListener? = null

    /**
     * Holds one listener and one params object per holder type. A later registration for the same
     * type replaces the earlier one.
     */
    private var holderListeners: EnumMap<EnumHolderType, BaseHolder.HolderListener> =
        EnumMap(EnumHolderType::class.java)
    private var holderParams: EnumMap<EnumHolderType, BaseHolder.HolderParams> =
        EnumMap(EnumHolderType::class.java)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.context.let { context ->
            holderFactory = HoldersFactory(context, this)

            dataManager = CommonDataManager.from(context)
            configuration = ConfigurationRepository.from(context).configuration
        }
    }

    override fun submitList(list: MutableList<T>?) {
        // Example: with a focused view set, a current list of [folder A, footer] and a new list of
        // [folder B], the result is [folder B, footer], reusing the same footer object. The footer
        // is added to the caller's own list.
        list?.takeIf { focusedView != null }?.let { newList ->
            val prevFooter = currentList.find { it.holderType == EnumHolderType.FOOTER }
            val newFooter = newList.find { it.holderType == EnumHolderType.FOOTER }

            if (newFooter == null) {
                // The cast is needed because FooterItem is a HolderType but not a T.
                @Suppress("UNCHECKED_CAST")
                (prevFooter ?: FooterItem()).let((newList as MutableList<HolderType>)::add)
            }
        }

        super.submitList(list)
    }

    /**
     * Only a footer in the last position is removed. A footer anywhere else stays in the list.
     */
    private fun removeTrailingFooter() {
        val list = currentList
        if (list.isNotEmpty() && list.last().holderType == EnumHolderType.FOOTER) {
            // The list is copied because currentList is read-only.
            val newList = list.toMutableList()

            if (newList.remove(list.last())) {
                // Calls super directly, skipping the footer-appending override.
                super.submitList(newList)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        @Suppress("UNCHECKED_CAST")
        return holderFactory.createViewHolder(parent, viewType, focusedView) as VH
    }

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        val viewEnumType = EnumHolderType.fromViewType(getItemViewType(position))
        // Params and listener are set before bind because bind reads them. A type with no
        // registration sets null, which clears values left over from an earlier bind.
        holder.setParams(holderParams[viewEnumType])
        holder.setListener(holderListeners[viewEnumType])
        holder.setItemPosition(position)
        val item = getItem(position)

        holder.bind(item)

        holder.itemView.apply {
            setAccessibilityHandlers(
                onPopulateAccessibilityEvent = { _, event ->
                    with(holder.absoluteAdapterPosition) {
                        if (event?.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED &&
                            focusListener != null && this >= 0
                        ) {
                            focusListener?.onAccessibilityFocusChanged(this)
                        }
                    }
                },
                onInitializeAccessibilityNodeInfo = { _, info ->
                    info?.contentDescription = when (viewEnumType) {
                        // Folder rows get the prefix, a space and the name. For example, prefix
                        // "Folder" and name "Inbox" give "Folder Inbox". With the default empty
                        // prefix, the description starts with a space.
                        EnumHolderType.FOLDER -> with(getContentDescriptionPrefix()) {
                            plus(" ${(item as? MailBoxFolderEntry)?.name.orEmpty()}")
                        }
                        else -> ""
                    }
                }
            )
        }
    }

    /**
     * Override this to set the prefix used in folder-row content descriptions.
     */
    open fun getContentDescriptionPrefix(): String {
        return ""
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the holder type's int value. onBindViewHolder maps it back with
        // fromViewType.
        return getItem(position).holderType.value
    }

    override fun setOnAccessibilityFocusChangeListener(listener: OnAccessibilityFocusChangeListener?) {
        focusListener = listener
    }

    fun registerHolderListener(
        holderType: EnumHolderType,
        listener: BaseHolder.HolderListener
    ) {
        holderListeners[holderType] = listener
    }

    fun registerHolderParams(
        holderType: EnumHolderType,
        params: BaseHolder.HolderParams
    ) {
        holderParams[holderType] = params
    }

    companion object {
        fun updateFocusedView(
            view: View?,
            adapter: BaseMultiHoldersAdapter<HolderType, BaseHolder<HolderType>>?
        ) {
            adapter?.let {
                // Repeating the same view does nothing. Clearing it to null removes a trailing
                // footer right away, while setting a non-null view only affects the next
                // submitList.
                if (view != adapter.focusedView) {
                    adapter.focusedView = view
                    if (view == null) {
                        adapter.removeTrailingFooter()
                    }
                }
            }
        }
    }

    /**
     * Because this is a data class, two default footers are equal, so areContentsTheSame treats a
     * replaced footer as unchanged.
     */
    internal data class FooterItem(val type: EnumHolderType = EnumHolderType.FOOTER) : HolderType {
        override val holderType: EnumHolderType
            get() = type
    }

    internal class DiffCallback<T : HolderType> : DiffUtil.ItemCallback<T>() {

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            // Identity combines holder id and type, so items of different types that share an id
            // are treated as different rows.
            return (oldItem.getHolderId() == newItem.getHolderId()) && (oldItem.holderType == newItem.holderType)
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            // Relies on equals, so items need value-based equality for unchanged rows to be
            // skipped rather than rebound.
            return oldItem == newItem
        }
    }
}
