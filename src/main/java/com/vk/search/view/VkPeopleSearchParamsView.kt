/*
 * Builds the people search filter panel with gender toggles, "from" and "to" age spinners and a
 * relationship spinner, and writes each choice into searchParams before calling onParamsUpdated.
 * setGender and every spinner listener check blockChanges first, so selections made while it is
 * set leave the model alone. initWithSearchParams pushes stored values back into the widgets. It
 * needs onCreateView to have assigned the fields; before that, the nullable calls skip the
 * widgets. The two age listeners keep the lower bound from exceeding a set upper bound by moving
 * the other spinner.
 */
package com.vk.search.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vk.core.extensions.resolveColor
import com.vk.extensions.view
import com.vk.search.R
import com.vk.search.VkEventPeopleParamsUpdated
import com.vk.search.VkRelationAdapter
import com.vk.search.models.VkPeopleSearchParams
import com.vk.search.models.VkRelation

class VkPeopleSearchParamsView(
    searchParams: VkPeopleSearchParams,
    fragment: Fragment
) : VkBaseSearchParamsView<VkPeopleSearchParams>(searchParams, fragment) {
    private var anyOption: TextView? = null
    private var maleOption: TextView? = null
    private var femaleOption: TextView? = null
    private var ageFromSpinner: Spinner? = null
    private var ageToSpinner: Spinner? = null
    private var relationshipsSpinner: Spinner? = null

    /**
     * Параметр gender
     * 1 — женщина.
     * 2 — мужчина.
     * 0 — любой.
     */
    private fun setGender(gender: Int) {
        // While blockChanges is set, neither the model nor the toggle highlight changes.
        if (blockChanges) {
            return
        }
        searchParams.gender = gender
        anyOption?.isSelected = gender == 0
        maleOption?.isSelected = gender == 2
        femaleOption?.isSelected = gender == 1
        (relationshipsSpinner?.adapter as VkRelationAdapter?)?.setGender(gender != 1)
        onParamsUpdated()
    }

    override fun onCreateView(view: View) {
        anyOption = view(view, R.id.tv_any) { setGender(0) } as TextView
        maleOption = view(view, R.id.tv_male) { setGender(2) } as TextView
        femaleOption = view(view, R.id.tv_female) { setGender(1) } as TextView

        ageFromSpinner = view(view, R.id.spinner_age_from) as Spinner
        ageToSpinner = view(view, R.id.spinner_age_to) as Spinner
        val ageFromAdapter = SearchSpinnerAdapter(activity)
        ageFromAdapter.add(context.getString(R.string.vk_from))
        val ageToAdapter = SearchSpinnerAdapter(activity)
        ageToAdapter.add(context.getString(R.string.vk_to))
        // Index 0 holds the placeholder and indices 1 to 67 hold ages 14 to 80, so every listener
        // maps position to age as position + 13.
        for (i in 14..80) {
            ageFromAdapter.add(context.getString(R.string.vk_age_from, i))
            ageToAdapter.add(context.getString(R.string.vk_age_to, i))
        }
        ageFromSpinner?.adapter = ageFromAdapter
        ageToSpinner?.adapter = ageToAdapter
        ageFromSpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 gives 0, meaning no lower bound. Position 5 gives 18.
                    val age = if (position > 0) position + 13 else 0
                    if (!blockChanges) {
                        searchParams.ageFrom = age
                        // An unset upper bound (0) is ignored. With ageFrom 30 and ageTo 25, the
                        // "to" spinner moves to position 17 (age 30). The model's ageTo only
                        // changes once the "to" listener handles that selection.
                        if (searchParams.ageTo < searchParams.ageFrom && searchParams.ageTo > 0) {
                            ageToSpinner?.setSelection(searchParams.ageFrom - 13)
                        }
                        // Highlights the spinner only while a real age is chosen.
                        ageFromSpinner?.isSelected = searchParams.ageFrom != 0
                        onParamsUpdated()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        ageToSpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Same mapping as the "from" spinner: position 0 gives 0 (no upper bound), and
                    // position 67 gives 80.
                    val age = if (position > 0) position + 13 else 0
                    if (!blockChanges) {
                        searchParams.ageTo = age
                        // Mirrors the "from" rule. With ageTo 20 and ageFrom 25, the "from"
                        // spinner drops to position 7 (age 20). Clearing the upper bound to 0
                        // never moves it.
                        if (searchParams.ageFrom > searchParams.ageTo && searchParams.ageTo > 0) {
                            ageFromSpinner?.setSelection(searchParams.ageTo - 13)
                        }
                        ageToSpinner?.isSelected = searchParams.ageTo != 0
                        onParamsUpdated()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        relationshipsSpinner = view(view, R.id.spinner_relationships) as Spinner
        setupRelationParams()
        // Only backgrounds that are LayerDrawables get tinted, and only the layer with id
        // layer_icon. Other backgrounds stay as they are.
        val color = resolveColor(context, R.attr.vk_content_placeholder_icon)
        for (spinner in listOf(ageFromSpinner, ageToSpinner, relationshipsSpinner)) {
            val bkg = spinner?.background
            val layer = bkg as? LayerDrawable
            layer?.findDrawableByLayerId(R.id.layer_icon)
                ?.colorFilter = PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    fun setupRelationParams() {
        // Starts with true, matching what setGender passes for gender 0 and 2. A later setGender
        // call replaces it.
        val relationAdapter = VkRelationAdapter(
            true,
            context,
            R.layout.vk_discover_search_spinner_selected,
            VkRelation.values()
        )
        // layout used for the dropdown items
        relationAdapter.setDropDownViewResource(R.layout.vk_discover_search_spinner_dropdown)
        relationshipsSpinner?.adapter = relationAdapter

        relationshipsSpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // If getItem yields null, DEFAULT_RELATIONSHIPS is stored and the spinner is
                    // not highlighted.
                    val relation = relationAdapter.getItem(position)
                    if (!blockChanges) {
                        searchParams.relationships = relation
                            ?: VkPeopleSearchParams.DEFAULT_RELATIONSHIPS
                        relationshipsSpinner?.isSelected = searchParams.relationships !=
                                VkPeopleSearchParams.DEFAULT_RELATIONSHIPS
                        onParamsUpdated()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Wraps the live searchParams object, not a copy, so the event sees any later edits.
     */
    override fun createSearchParamsChangedEvent() =
        VkEventPeopleParamsUpdated(
            searchParams,
            true
        )

    override fun initWithSearchParams(searchParams: VkPeopleSearchParams) {
        // The base class runs first. The gender and spinner updates below still go through the
        // blockChanges checks.
        super.initWithSearchParams(searchParams)
        setGender(searchParams.gender)
        // Values outside 14..80, including 0, select the placeholder. For example, ageFrom 25
        // selects position 12, while 10 or 90 selects position 0.
        if (searchParams.ageFrom in 14..80) {
            ageFromSpinner?.setSelection(
                searchParams.ageFrom - 13
            )
        } else {
            ageFromSpinner?.setSelection(0)
        }
        if (searchParams.ageTo in 14..80) {
            ageToSpinner?.setSelection(
                searchParams.ageTo - 13
            )
        } else {
            ageToSpinner?.setSelection(0)
        }
        relationshipsSpinner?.setSelectedItem(searchParams.relationships)
        // Sends one update after all widgets are set, even if blockChanges stopped the listeners
        // from sending theirs.
        onParamsUpdated()
    }

    /**
     * The panel inflates this layout, which must contain every view id looked up in onCreateView.
     */
    override fun layoutResourceId() = R.layout.vk_search_params_people_no_country
}
