/*
 * A horizontally scrolling strip of mail filter chips, inflated from a layout into itself. Each
 * chip's click goes first to an optional listener with that chip's filter type, then to an
 * optional sticky-filters helper with the chip's view id. The helper also receives every
 * horizontal scroll offset. Both collaborators are set after construction, and clicks or scrolls
 * that happen before then reach nobody.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ru.pelraro.search.common.extension.dipView
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchViewMailFiltersBinding
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

internal class MailFiltersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var binding: SuperappsearchViewMailFiltersBinding? = null

    private var stickyFiltersHelper: StickyFiltersHelper? = null

    private var filterClickListener: OnFilterClickListener? = null

    val filtersContainer: ChipGroup
    val moreChip: Chip

    init {
        // Sets an 8dp bottom margin, built from the inflating attributes.
        layoutParams = ViewGroup.MarginLayoutParams(context, attrs).apply {
            setMargins(0, 0, 0, dipView(8))
        }

        val horizontalPadding = dipView(14)
        setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)

        // Turning off clipping lets chips scroll through the 14dp padding instead of being cut off
        // at its edge.
        setClipToPadding(false)
        isHorizontalScrollBarEnabled = false
        setBackgroundColor(context.getColorCompat(R.color.b))

        // Inflates with this view as the parent, so the chips become its children and the binding
        // wraps that inflated layout.
        binding = View.inflate(context, R.layout.r, this).run(SuperappsearchViewMailFiltersBinding::bind)
        binding?.let {
            bindFilterClick(it.allChip, SearchResultUi.MailFilters.Type.ALL)
            bindFilterClick(it.attachmentsChip, SearchResultUi.MailFilters.Type.TO)
            bindFilterClick(it.fromChip, SearchResultUi.MailFilters.Type.FROM)
            bindFilterClick(it.dateChip, SearchResultUi.MailFilters.Type.SUBJECT)
            bindFilterClick(it.unreadChip, SearchResultUi.MailFilters.Type.MORE)
        }

        // Looked up in the inflated layout; these fields stay usable after detach, even though the
        // binding is cleared then.
        filtersContainer = findViewById(R.id.o)
        moreChip = findViewById(R.id.q)
    }

    private fun onFilterChipClick(
        filterType: SearchResultUi.MailFilters.Type,
        filterView: View,
        view: View
    ) {
        // The host gets the filter type; the helper gets only the chip's view id, after the host
        // has been called.
        filterClickListener?.onFilterClick(filterType)
        stickyFiltersHelper?.onFilterSelected(filterView.id)
    }

    private fun bindFilterClick(filterView: View, filterType: SearchResultUi.MailFilters.Type) {
        filterView.setOnClickListener { view -> onFilterChipClick(filterType, filterView, view) }
    }

    /**
     * Keeps the selected state and the background in step: R.color.e when selected, R.color.o
     * otherwise.
     */
    fun setMoreSelected(isSelected: Boolean) {
        moreChip.setSelected(isSelected)
        moreChip.setChipBackgroundColorResource(if (isSelected) R.color.e else R.color.o)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the binding on detach. The chips keep their click listeners, which do not use the
        // binding.
        binding = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the horizontal offset l is passed on; vertical values are ignored.
        stickyFiltersHelper?.onScrollChanged(l)
    }

    fun setOnFilterClickListener(listener: OnFilterClickListener) {
        filterClickListener = listener
    }

    fun setStickyFiltersHelper(helper: StickyFiltersHelper) {
        stickyFiltersHelper = helper
    }

    /**
     * Declared as a fun interface so that a Kotlin lambda can be passed to
     * setOnFilterClickListener.
     */
    fun interface OnFilterClickListener {
        fun onFilterClick(filterType: SearchResultUi.MailFilters.Type)
    }
}
