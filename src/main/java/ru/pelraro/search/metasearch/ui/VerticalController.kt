/*
 * Builds a row of vertical tabs, one text view for each entry in a list that is fixed at
 * construction from the capabilities manager, and tracks which tab is selected. A host calls bind
 * with an item binding to fill its container, and hears about selection changes through listeners
 * added with addListener. Tab styling finds the selected tab by matching its position in the list
 * against the container's child index, so children must be added in list order.
 */
package ru.pelraro.search.metasearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.pelraro.search.common.extension.dipView
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.capability.CapabilitiesManager
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemVerticalsBinding
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

class VerticalController(
    private val capabilitiesManager: CapabilitiesManager
) {

    /**
     * Listeners are launched on this main-thread scope, so each one runs in a coroutine rather
     * than inside the click handler itself.
     */
    private val scope = MainScope()

    /**
     * Because this is a set, adding the same lambda instance twice registers it only once.
     */
    private val listeners = hashSetOf<(SearchResultUi.Verticals.VerticalType) -> Unit>()
    private val verticals = arrayListOf<SearchResultUi.Verticals.VerticalType>()
    private var binding: SuperappsearchItemVerticalsBinding? = null

    /**
     * Starts at ALL, which is always the first entry, and is kept across rebinding so a new
     * binding restores the last selection.
     */
    var selectedVertical = SearchResultUi.Verticals.VerticalType.ALL
        private set

    /**
     * The order of these checks fixes the tab order: ALL first, then MAIL, CONTACTS, CLOUD and
     * SITES when available. For example, with only mail and cloud available the list is [ALL,
     * MAIL, CLOUD].
     */
    init {
        verticals.add(SearchResultUi.Verticals.VerticalType.ALL)

        if (capabilitiesManager.isMailAvailable()) {
            verticals.add(SearchResultUi.Verticals.VerticalType.MAIL)
        }
        if (capabilitiesManager.hasCapability(Capability.CONTACTS)) {
            verticals.add(SearchResultUi.Verticals.VerticalType.CONTACTS)
        }
        if (capabilitiesManager.hasCapability(Capability.CLOUD)) {
            verticals.add(SearchResultUi.Verticals.VerticalType.CLOUD)
        }
        if (capabilitiesManager.hasCapability(Capability.SITES)) {
            verticals.add(SearchResultUi.Verticals.VerticalType.SITES)
        }
    }

    fun bind(itemBinding: SuperappsearchItemVerticalsBinding) {
        // Empties the previously bound container before switching, so that container does not keep
        // tabs whose clicks still reach this controller.
        val oldBinding = binding
        oldBinding?.container?.removeAllViews()
        binding = itemBinding

        getBinding().container.removeAllViews()

        verticals.forEach {
            val textView = LayoutInflater.from(getBinding().root.context)
                .inflate(R.layout.s, null, false) as TextView

            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                textView.dipView(32)
            )

            textView.setText(it.label)
            textView.setOnClickListener { _ -> selectVertical(it) }
            getBinding().container.addView(textView)
        }

        // The selection has not changed at this point, so this call only restyles the new tabs and
        // notifies no listeners.
        selectVertical(selectedVertical)
    }

    /**
     * Restyles the tabs and records the selection without notifying listeners, so it can sync
     * state from outside without firing callbacks.
     */
    fun updateSelectedVertical(vertical: SearchResultUi.Verticals.VerticalType) {
        updateTabStyles(vertical)
        selectedVertical = vertical
    }

    fun selectVertical(vertical: SearchResultUi.Verticals.VerticalType) {
        val prevVertical = selectedVertical
        updateSelectedVertical(vertical)

        // Reselecting the current tab stops here, so listeners hear only real changes.
        if (prevVertical == selectedVertical) return

        listeners.forEach {
            scope.launch {
                it(vertical)
            }
        }
    }

    private fun updateTabStyles(selectedVertical: SearchResultUi.Verticals.VerticalType) {
        // This index matches the child position because bind adds one child per entry, in list
        // order. With [ALL, MAIL, CLOUD] and CLOUD selected, index 2 gets color o and font a, and
        // the others get p and b.
        val selectedVerticalIndex = verticals.indexOf(selectedVertical)

        // When no binding is attached, this restyles nothing.
        binding?.container?.children?.forEachIndexed { i, element ->
            val textView = element as TextView
            val color: Int
            val typefaceRes: Int

            if (i == selectedVerticalIndex) {
                color = R.color.o
                typefaceRes = R.font.a
            } else {
                color = R.color.p
                typefaceRes = R.font.b
            }

            textView.setTextColor(
                textView.context.getColorCompat(color)
            )
            textView.typeface = ResourcesCompat.getFont(textView.context, typefaceRes)
        }
    }

    /**
     * Throws if called while unbound; it is used only inside bind, right after binding is
     * assigned.
     */
    private fun getBinding() = binding!!

    fun addListener(listener: (SearchResultUi.Verticals.VerticalType) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Only drops the reference. The tabs stay in the container, and selectedVertical is kept for
     * the next bind.
     */
    fun unbind() {
        binding = null
    }

    /**
     * Pairs the tab list with the current selection for the search result model.
     */
    fun snapshot(): SearchResultUi.Verticals {
        return SearchResultUi.Verticals(verticals, selectedVertical)
    }
}
