/*
 * Bottom-sheet picker that lists the countries passed in its arguments and filters them as the
 * user types in a search view. onCreate builds the item list through CountryUtils.extractLetters
 * and creates the adapter. onCreateView inflates the layout and swaps a placeholder for the search
 * view. onViewCreated then wires the toolbar, the list and a query subscription, and it relies on
 * the adapter already existing. The query subscription and the keyboard observer it registers are
 * released in onDestroyView. Each time the dialog is shown, the sheet is forced expanded at full
 * height.
 */
package com.vk.auth.enterphone.choosecountry

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.KeyboardController
import com.vk.core.extensions.setTintCompat
import com.vk.core.extensions.toArrayList
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Bottom sheet dialog fragment for choosing a country
 *
 * To show use [create] method
 */
internal class ChooseCountryFragment : BottomSheetDialogFragment() {

    /**
     * Themed context set in onAttach and returned by the getContext override; it is null before
     * attach and after detach.
     */
    private var attachedContext: Context? = null

    private lateinit var adapter: CountriesAdapter
    /**
     * Built once in onCreate and handed to the adapter, which filters over it.
     */
    private lateinit var items: List<Item>

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: BaseVkSearchView
    /**
     * Assigned in onViewCreated and disposed in onDestroyView, so one subscription lives per view
     * lifecycle.
     */
    private lateinit var searchDisposable: Disposable

    override fun getTheme(): Int = R.style.VkIdBottomSheetTheme

    /**
     * Clears search focus when the keyboard closes; it is added in onViewCreated and removed in
     * onDestroyView.
     */
    private val keyboardObserver = object : KeyboardController.Observer {
        override fun onKeyboardOpened(keyboardHeight: Int) {}

        override fun onKeyboardClosed() {
            searchView.clearInputFocus()
        }
    }

    /**
     * Finds the sheet container, sets the expanded state and a MATCH_PARENT height so the sheet
     * opens expanded at full height; it does nothing if the container is absent.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        // Smart cast that assumes the dialog from super.onCreateDialog is a BottomSheetDialog.
        di as BottomSheetDialog
        val bottomSheet = di.findViewById<View?>(
            R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
        }
    }

    /**
     * Overridden so that requireContext and view inflation see the styled context instead of the
     * raw host context.
     */
    override fun getContext(): Context? = attachedContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context.styledSak()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the list stored by create; a fragment built without it throws on the non-null
        // assertion.
        val countries = requireArguments().getParcelableArrayList<Country>("countries")!!
        val countriesWithLetters = CountryUtils.extractLetters(
            countries.map { CountryItem(it) }
        )
        items = countriesWithLetters
        // The adapter receives item clicks through a CountryClickListener that holds this
        // fragment.
        adapter = CountriesAdapter(items, CountryClickListener(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expands the sheet each time the dialog is shown.
            setOnShowListener { expandBottomSheet(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background, so only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(null)
        val view = inflater.inflate(
            R.layout.vk_auth_choose_country_fragment,
            container,
            false
        )

        // The search view comes from the UI manager bridge and then replaces the placeholder in
        // the inflated layout.
        searchView = AuthLibBridge.uiManager.createCountriesSearchView(inflater.context).apply {
            forceTranslateBack(false)
        }

        view.findViewById<VKPlaceholderView>(R.id.search_view_placeholder).replaceWith(searchView)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchDisposable.dispose()
        KeyboardController.removeObserver(keyboardObserver)
    }

    override fun onDetach() {
        super.onDetach()
        attachedContext = null
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        window?.let {
            // Passes whether the window's navigation bar colour is light to
            // setNavigationBarIsLight; this is re-evaluated on every resume.
            AuthUtils.setNavigationBarIsLight(it, AuthUtils.isColorLight(it.navigationBarColor))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        // Each query change replaces the adapter filter with the current text, so clearing the
        // query passes an empty string.
        searchDisposable = searchView.observeQueryChangeEvents(300, true)
            .subscribe { event ->
                adapter.setFilter(event.text.toString())
            }

        toolbar.setTitleTextAppearance(requireContext(), R.style.VkAuth_ToolbarTitleTextAppearance)
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.navigationIcon?.setTintCompat(
            VkThemeHelperBase.resolveColor(requireContext(), R.attr.vk_connect_header_tint_alternate)
        )

        // Inside with, adapter and layoutManager refer to the RecyclerView, so the fragment's
        // adapter is qualified explicitly.
        with(view.findViewById<RecyclerView>(R.id.recycler)) {
            adapter = this@ChooseCountryFragment.adapter
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            ViewCompat.setNestedScrollingEnabled(this, true)
        }

        // The observer is added before the keyboard opens, so a later close clears the search
        // focus.
        KeyboardController.addObserver(keyboardObserver)
        searchView.openKeyboard()
    }

    companion object {
        /**
         * Stores the countries under the countries key that onCreate reads back; building the
         * fragment any other way leaves onCreate without them.
         */
        fun create(countries: List<Country>) = ChooseCountryFragment().apply {
            arguments = Bundle(1).apply {
                putParcelableArrayList("countries", countries.toArrayList())
            }
        }
    }
}
