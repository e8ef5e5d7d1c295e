/*
 * Drives a horizontal RecyclerView bar of app items: it inflates the bar into a host layout, sends
 * taps to a presenter and tracks which item is active. Tapping an available item makes it active,
 * tells the presenter and scrolls to it. Tapping an unavailable one only flashes its selection and
 * still tells the presenter. The active item's id is saved to a Bundle and looked up again on
 * restore, so the adapter needs its items by then, and attachToView must run before anything
 * scrolls.
 */
package ru.pelraro.portal.apps.bar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.apps.bar.presenter.SuperAppBarPresenter
import ru.pelraro.portal.kit.R
import ru.pelraro.ui.auth.universal.CenterLayoutManager
import ru.pelraro.ui.backdrop.interpolateColor
import ru.pelraro.ui.utils.AccessibilityUtils

class SuperAppBarView(private val appContext: Context) : SuperAppBarPresenter.View {

    private companion object {
        /**
         * Bundle key under which saveState stores the active item's id, not a scroll position.
         */
        private const val RECYCLER_VIEW_POSITION_STATE = "recycler_view_position_state"
    }

    private val adapter = createAdapter()
    private val configuration = AppBarViewConfiguration(appContext, false)
    private val layoutManager = CenterLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)

    private lateinit var recycler: RecyclerView
    private var presenter: SuperAppBarPresenter? = null
    private var defaultItem: SuperAppItem? = null
    private var activeItem: SuperAppItem? = null

    private var savedItemId: String? = null

    /**
     * Runs from the delayed callback of highlightItemTemporarily and finds the item by id, because
     * the list may change during the delay. It resets only an item that is still selected and
     * still unavailable, so one that became available and active meanwhile keeps its selection; no
     * match does nothing.
     */
    private fun clearHighlight(itemId: String) {
        val index = adapter.items.indexOfFirst { it.itemId == itemId }
        if (index >= 0) {
            val item = adapter.items[index]
            if (item.selected && !item.available) {
                item.selected = false
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun selectAndClick(item: SuperAppItem) {
        setActiveItem(item)
        presenter?.selectItem(item)
    }

    private fun selectAndNotifyPresenter(item: SuperAppItem) {
        setActiveItem(item)
        presenter?.notifyItemSelected(item)
    }

    /**
     * The previous item's flag is cleared before the field is replaced, otherwise two items would
     * stay marked selected; passing the current item again leaves it selected.
     */
    private fun setActiveItem(item: SuperAppItem) {
        activeItem?.selected = false
        activeItem = item
        item.selected = true
        adapter.setActiveItem(item)
    }

    /**
     * Marks the tapped item selected and redraws it at once, then queues clearHighlight on the
     * tapped view for 1000 ms later.
     */
    private fun highlightItemTemporarily(view: View, itemHolder: SuperAppHolder<*>) {
        val selectedItem = itemHolder.item.apply { selected = true }
        adapter.notifyItemChanged(itemHolder.layoutPosition)
        view.postDelayed({ clearHighlight(selectedItem.itemId) }, 1000L)
    }

    /**
     * An index of -1 means the id is not in the current list, so nothing scrolls; reading the
     * lateinit recycler before attachToView throws.
     */
    private fun scrollToItem(item: SuperAppItem) {
        val itemPosition = adapter.items.indexOfFirst { it.itemId == item.itemId }
        if (itemPosition != -1) {
            recycler.smoothScrollToPosition(itemPosition)
        }
    }

    private val onItemClickListener = object : OnItemClickListener<SuperAppHolder<*>> {
        override fun onItemClick(value: SuperAppHolder<*>, view: View) {
            // View type 1 goes straight to the presenter and is not made active here.
            when(value.itemViewType) {
                // the "choose apps" item
                1 -> presenter?.onChooseAppsClicked()
                else -> when {
                    value.item.available -> {
                        selectAndClick(value.item)
                        scrollToItem(value.item)
                    }
                    else -> {
                        // An unavailable item does not replace the active one; it is only
                        // highlighted briefly, and the presenter still gets selectItem.
                        highlightItemTemporarily(view, value)
                        notifyPresenterItemClick(value.item)
                    }
                }
            }
        }
    }

    fun clearActiveItem() {
        activeItem?.selected = false
        activeItem = null
    }

    /**
     * Falls back to defaultItem when the saved id is not in the adapter's list and does nothing if
     * the Bundle holds no id; unlike a tap, this calls notifyItemSelected rather than selectItem.
     */
    fun restoreState(state: Bundle) {
        savedItemId = state.getString(RECYCLER_VIEW_POSITION_STATE)
        savedItemId?.let { itemId ->
            val item = adapter.items.find { it.itemId == itemId } ?: defaultItem
            item?.let { item ->
                selectAndNotifyPresenter(item)
                scrollToItem(item)
            }
        }
    }

    fun attachToView(rootView: ViewGroup, activity: Activity, savedInstanceState: Bundle?) {
        // With a non-null root, inflate attaches the layout to rootView and returns rootView, so
        // the lookup below searches the whole root.
        val view = activity.layoutInflater.inflate(R.layout.super_app_bar, rootView)
        adapter.setOnItemClickListener(onItemClickListener)
        recycler = view.findViewById<RecyclerView>(R.id.recycler).also { recycler ->
            recycler.layoutManager = layoutManager
            recycler.adapter = adapter
            recycler.setAccessibilityDelegateCompat(AccessibilityUtils.RecyclerAsTabViewDelegate(recycler, 1))
        }
    }

    /**
     * Selects without telling the presenter; an unknown id returns with no change.
     */
    fun selectApp(appId: String) {
        val item = adapter.items.find { it.itemId == appId } ?: return
        setActiveItem(item)
        scrollToItem(item)
    }

    private fun notifyPresenterItemClick(item: SuperAppItem) {
        presenter?.selectItem(item)
    }

    override fun showItems(items: List<SuperAppItem>, activeItem: SuperAppItem) {
        adapter.setItems(items, activeItem)
    }

    override fun showActiveItem(activeItem: SuperAppItem) {
        this.activeItem = activeItem
    }

    /**
     * Stores null when nothing is active, which restoreState treats as nothing to restore.
     */
    fun saveState(state: Bundle) {
        state.putString(RECYCLER_VIEW_POSITION_STATE, activeItem?.itemId)
    }

    fun setPresenter(presenter: SuperAppBarPresenter) {
        this.presenter = presenter
    }

    fun setThemeOn(isThemeOn: Boolean) {
        configuration.isThemeOn = isThemeOn
    }

    fun setSuperAppBarColors(alpha: Float) {
        val itemColor = interpolateColor(configuration.primaryColor, configuration.secondaryColor, alpha)
        val backgroundColor = interpolateColor(configuration.primaryBackgroundColor, configuration.secondaryBackgroundColor, alpha)
        adapter.setColors(itemColor, backgroundColor)
    }

    private fun createAdapter(): SuperAppAdapter = SuperAppAdapter(appContext)

    /**
     * isThemeOn swaps each pair: when true, primaryColor is the super_app_bar_primary_color
     * resource and secondaryColor the secondary one, and when false they are reversed. Resource
     * colours are resolved once at construction, while the getters choose on each read.
     */
    data class AppBarViewConfiguration(private val context: Context, var isThemeOn: Boolean) {

        @get:ColorInt
        val primaryColor: Int
            get() = if (isThemeOn) primaryColorForDark else secondaryColorForDark

        @get:ColorInt
        val secondaryColor: Int
            get() = if (isThemeOn) secondaryColorForDark else primaryColorForDark

        @get:ColorInt
        val primaryBackgroundColor: Int
            get() = if (isThemeOn) primaryBackgroundColorForDark else secondaryBackgroundColorForDark

        @get:ColorInt
        val secondaryBackgroundColor: Int
            get() = if (isThemeOn) secondaryBackgroundColorForDark else primaryBackgroundColorForDark

        @get:ColorInt
        private val primaryColorForDark: Int = ContextCompat.getColor(context, R.color.super_app_bar_primary_color)

        @get:ColorInt
        private val primaryBackgroundColorForDark: Int = ContextCompat.getColor(context, R.color.super_app_bar_primary_background_color)

        @get:ColorInt
        private val secondaryColorForDark: Int = ContextCompat.getColor(context, R.color.super_app_bar_secondary_color)

        @get:ColorInt
        private val secondaryBackgroundColorForDark: Int = ContextCompat.getColor(context, R.color.super_app_bar_secondary_background_color)
    }
}
