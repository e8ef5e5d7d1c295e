/*
 * Hosts a search screen that reads a capability set and an OpenedFrom value from its arguments,
 * builds a SearchViewModel through a dependency module chosen by those capabilities, and renders
 * the model's LiveData streams into a RecyclerView, a search field, snackbars and mail filter
 * views. Typed text flows through inputWatcher to the view model and the current query provider,
 * while text coming from the view model is written back with the watcher detached. Mail letters
 * can be multiselected through a controller taken from the app module, whose listener callbacks
 * drive toolbar visibility, the options menu and analytics. Setup runs in onActivityCreated in a
 * fixed order, because later steps use the view model, sticky filters helper and adapter that
 * earlier steps create.
 */
package ru.pelraro.search.metasearch.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.util.EnumSet
import java.util.Locale
import kotlin.math.min
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.common.extension.hideKeyboard
import ru.pelraro.search.common.extension.showKeyboard
import ru.pelraro.search.common.extension.toast
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.common.ui.recycler.adapter.ViewHolderProvider
import ru.pelraro.search.common.ui.view.TextWatcherAdapter
import ru.pelraro.search.metasearch.Metasearch
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.model.MailMultiselectModel
import ru.pelraro.search.metasearch.databinding.SuperappsearchFragmentSearchBinding
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewState
import ru.pelraro.search.metasearch.ui.mailfilters.StickyFiltersHelper
import ru.pelraro.search.metasearch.util.analytics.AnalyticsSubmitType
import ru.pelraro.search.metasearch.util.analytics.SelectActionType
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView
import ru.pelraro.ui.toolbar.CustomToolbar

/**
 * Lifecycle-bound state lives in nullable or lateinit fields: binding and the snackbar caches are
 * valid only between onCreateView and onDestroyView, and viewModel, adapter and the multiselect
 * controller are set during onActivityCreated.
 */
class MetaSearchFragment : Fragment() {
    // State
    private val capabilities by lazy {
        // Capability values come back from the ordinals written by newInstance, so each stored int
        // must be a valid index into Capability.values(); EnumSet.copyOf of a plain list also
        // needs at least one element, so an empty set passed to newInstance would fail here on
        // first access.
        EnumSet.copyOf(
            requireArguments().getIntArray(ARG_CAPABILITIES)
                ?.map { Capability.values()[it] }
        )
    }
    private val appModule by lazy {
        // Read lazily, so nothing touches the global module until the fragment first needs it.
        Metasearch.appModule
    }
    private val depsModule by lazy {
        // The dependency module is chosen by the capability set, so its first access reads the
        // arguments and must come after newInstance has set them.
        appModule.fragmentModuleFor(capabilities)
    }
    private val searchAnalyticsHelper by lazy {
        // Analytics calls throughout the screen go through this helper, which is resolved once
        // from the dependency module.
        depsModule.getSearchScreenAnalyticsHelper()
    }
    private val launchModeManager by lazy {
        // select on this manager runs one of two lambdas depending on the launch mode;
        // performSearch, setupSearchInput and applyViewState all branch on it.
        depsModule.getLaunchModeManager()
    }
    private val capabilitiesManager by lazy {
        depsModule.getCapabilitiesManager()
    }

    /**
     * Assigned in onActivityCreated; inputWatcher and the adapter callbacks use it, so any of them
     * firing earlier would throw.
     */
    private lateinit var viewModel: SearchViewModel
    /**
     * Non-null only from onCreateView to onDestroyView; requireBinding throws outside that window,
     * which is why onListCommitted checks the field itself.
     */
    private var binding: SuperappsearchFragmentSearchBinding? = null
    private val requireBinding: SuperappsearchFragmentSearchBinding get() = binding!!

    // Adapter
    private lateinit var adapter: SearchAdapter
    private var viewState: SearchViewState? = null

    // Mail filters
    private var stickyFiltersHelper: StickyFiltersHelper? = null
    /**
     * One-shot flag set by pull-to-refresh so that the next list commit scrolls to the top even
     * when the state does not ask for it; onListCommitted clears it.
     */
    private var forceReload = false
    /**
     * True when the fragment was recreated from saved state; it suppresses the first scroll-to-top
     * so the restored list position survives, and is cleared after the first list commit.
     */
    private var restoredState = false
    /**
     * Follows mail availability and gates both setupMailFilters and the registration of the mail
     * filter and mail letter view holders in createAdapter.
     */
    private var advancedFiltersEnabled = false

    // Multiselect
    private var multiselectController: MailMultiselectController? = null
    /**
     * Kept so toolbar menu clicks, the navigation button and the controller all drive the same
     * callback object.
     */
    private var multiselectListener: MailMultiselectController.OnMailSelectionChangedListener? = null

    // Input watcher
    private val inputWatcher = object : TextWatcherAdapter {
        // The clear button check uses the view model's current loading flag, so the button stays
        // hidden while a load is in progress even as the user types.
        override fun afterTextChanged(text: Editable?) {
            updateClearButton(text, viewModel.loadingIndicatorLive.value == true)
            text?.toString()?.let { viewModel.onQueryChanged(it) }

            // Update query in provider
            depsModule.getCurrentQueryProvider().query = text.toString()
        }
    }

    // Snackbars
    @StringRes
    private val firstTextRes = R.string.c

    /**
     * Shared by the offline snackbar text and the analytics text reported in onOfflineChanged.
     */
    @StringRes
    private val secondTextRes = R.string.n

    /**
     * Both snackbars are bound to this view's layout, so the caches are dropped in onDestroyView
     * and rebuilt on first use after the view is recreated.
     */
    private var errorSnackbarCache: Snackbar? = null
    private var offlineSnackbarCache: Snackbar? = null

    /**
     * Built on first access and reused afterwards; its action hides the keyboard and then asks the
     * view model to refresh.
     */
    private val errorSnackbar: Snackbar
        get() = errorSnackbarCache
            ?: createSnackbar(firstTextRes, this::hideKeyboardAndClearFocus).also { errorSnackbarCache = it }

    private val offlineSnackbar: Snackbar
        get() = offlineSnackbarCache
            ?: createSnackbar(secondTextRes, this::hideKeyboardAndClearFocus).also { offlineSnackbarCache = it }

    /**
     * Returns 1 when every selected letter is flagged, 0 when none is, and -1 for a mix: with 3
     * selected and 3 flagged the result is 1, with 1 flagged it is -1. An empty selection matches
     * the first branch (0 equals 0) and yields 1. The !! requires the controller to be set.
     */
    private val flagSelectionState: Int
        get() {
            val flaggedItems = multiselectController?.let { controller ->
                controller.selectedLetters.filter { it.isFlagged }
            }
            val allItems = multiselectController!!.selectedLetters.size
            val flaggedItemsSize = flaggedItems?.size
            return when {
                flaggedItemsSize != null && flaggedItemsSize == allItems -> 1
                flaggedItemsSize != null && flaggedItemsSize == 0 -> 0
                else -> -1
            }
        }

    /**
     * Same three-way result as flagSelectionState, counted over isUnread: 5 selected with 0 unread
     * gives 0, with 2 unread gives -1.
     */
    private val readSelectionState: Int
        get() {
            val readItems = multiselectController?.let { controller ->
                controller.selectedLetters.filter { it.isUnread }
            }
            val allItems = multiselectController!!.selectedLetters.size
            val readItemsSize = readItems?.size
            return when {
                readItemsSize != null && readItemsSize == allItems -> 1
                readItemsSize != null && readItemsSize == 0 -> 0
                else -> -1
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.a, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wrapping the activity context in this style themes every view inflated below,
        // independent of the host activity's theme.
        val contextThemed = ContextThemeWrapper(activity, R.style.b)
        binding = SuperappsearchFragmentSearchBinding.inflate(inflater.cloneInContext(contextThemed), container, false)
        return requireBinding.root
    }

    /**
     * All view setup happens here rather than in onCreateView because it needs the view model,
     * which is created here, and viewLifecycleOwner for the observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read before anything else so onListCommitted can skip the first scroll-to-top after
        // recreation.
        restoredState = savedInstanceState != null
        viewModel = ViewModelProvider(this, depsModule.createSearchViewModelFactory())[SearchViewModel::class.java]

        val arguments = requireArguments()
        // A missing argument becomes a null cast to the non-null OpenedFrom type and throws, so
        // newInstance is the expected way to create this fragment.
        viewModel.openedFrom = arguments.getSerializable(ARG_OPENED_FROM) as OpenedFrom

        advancedFiltersEnabled = depsModule.getCapabilitiesManager().isMailAvailable()

        // Update query in provider
        depsModule.getCurrentQueryProvider().query = null

        // The order matters: setupMailFilters creates the sticky filters helper that createAdapter
        // (inside setupRecyclerView) registers, and setupToolbar attaches its listener to the
        // controller that setupRecyclerView assigns.
        setupClickListeners()
        setupSearchInput()
        setupMailFilters()
        setupRecyclerView()
        setupPullToRefresh()
        setupBackPressed()
        setupToolbar()

        // Reapplies the positions saved by onSaveInstanceState; it runs after setupRecyclerView so
        // the controller already has the adapter-backed model attached.
        if (restoredState && savedInstanceState?.get("MultiselectSavedItems") != null) {
            multiselectController?.selectPositions(savedInstanceState["MultiselectSavedItems"] as List<Int>)
        }

        // Every observer is tied to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed and are registered afresh for each new view.
        viewModel.viewStateLive.observe(viewLifecycleOwner, Observer { applyViewState(it) })
        viewModel.mailFiltersStateLive.observe(viewLifecycleOwner, Observer { applyMailFiltersState(it) })
        viewModel.loadingIndicatorLive.observe(viewLifecycleOwner, Observer { onLoadingChanged(it) })
        viewModel.loadErrorLive.observe(viewLifecycleOwner, Observer { onErrorEvent() })
        viewModel.offlineNotifLive.observe(viewLifecycleOwner, Observer { onOfflineChanged(it) })
        viewModel.queryTextLive.observe(viewLifecycleOwner, Observer { onInputTextChanged(it) })
        viewModel.refreshLive.observe(viewLifecycleOwner, Observer { onFocusRequested() })

        viewModel.errorMessageLive.observe(viewLifecycleOwner) { showToast(it) }

        viewModel.filtersEventLive.observe(viewLifecycleOwner) { onFiltersReset() }

        if (hasSelection()) {
            invalidateMenuWithSelection()
        } else {
            invalidateMenu()
        }

        // Reported once per view setup, after the observers are in place.
        searchAnalyticsHelper.onSearchFinished()
    }

    private fun onFocusRequested() {
        focusAndShowKeyboard()
    }

    private fun showToast(@StringRes integer: Int) {
        Toast.makeText(context, integer, Toast.LENGTH_SHORT).show()
    }

    private fun onFiltersReset() {
        requireBinding.advancedFiltersView.resetFilters()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selected positions for onActivityCreated to restore; when there is no
        // controller the key holds null and the restore branch is skipped.
        outState.putAll(bundleOf(Pair("MultiselectSavedItems", multiselectController?.getSelectedPositions())))
    }

    override fun onStart() {
        super.onStart()
        searchAnalyticsHelper.onSearchInputFocused()
        // Runs on every start, so the field regains focus and the keyboard reappears whenever the
        // screen becomes visible again.
        focusAndShowKeyboard()
    }

    override fun onStop() {
        super.onStop()
        hideKeyboardAndClearFocus()
    }

    /**
     * The binding is released first; the snackbar caches go with it because they hold the old
     * layout, the controller drops the adapter model attached in setupRecyclerView, and the
     * vertical controller is unbound from the views it was given in createAdapter.
     */
    override fun onDestroyView() {
        binding = null
        errorSnackbarCache = null
        offlineSnackbarCache = null
        multiselectController?.detachModel()
        depsModule.getVerticalController().unbind()
        super.onDestroyView()
    }

    /**
     * Used as the snackbar action, on scroll drags, on stop and when the advanced filters expand,
     * so all of these leave the field unfocused.
     */
    private fun hideKeyboardAndClearFocus() {
        hideKeyboard(this)
        requireBinding.editSearch.clearFocus()
    }

    private fun setRefreshEnabled(isEnabled: Boolean) {
        requireBinding.swipeRefresh.isEnabled = isEnabled
    }

    /**
     * Indefinite duration keeps the message until dismissed or acted on; the action runs
     * onClickAction first and then triggers a refresh through the view model. Removing the
     * max-lines limit lets long messages wrap instead of being cut off.
     */
    private fun createSnackbar(@StringRes text: Int, onClickAction: () -> Unit): Snackbar {
        val snackbar = Snackbar.make(requireBinding.fragmentConstraintLayout, text, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.d) { onSnackbarActionClick(onClickAction) }
            .setActionTextColor(requireContext().getColorCompat(R.color.m))
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = Int.MAX_VALUE
        return snackbar
    }

    /**
     * Must run after setupRecyclerView, since it hands the listener to multiselectController,
     * which is still null before that.
     */
    private fun setupToolbar() {
        val toolbar = requireBinding.toolbar
        setupToolbarMenuListener(toolbar = toolbar)
        requireBinding.toolbar.setNavigationOnClickListener { onNavigationClick() }

        // Each action callback reports the action type with the current selection size to
        // analytics, runs the matching action helper on the selected letters, and then leaves
        // multiselect mode.
        val listener = object : MailMultiselectController.OnMailSelectionChangedListener {
            override fun onLetterSelectChanged(isSelect: Boolean) {
                if (isSelect) {
                    searchAnalyticsHelper.onMailsActionSelected(SelectActionType.READ, multiselectController!!.selectedLetters.size)
                    markRead(multiselectController!!.selectedLetters)
                } else {
                    searchAnalyticsHelper.onMailsActionSelected(SelectActionType.UNREAD, multiselectController!!.selectedLetters.size)
                    markUnread(multiselectController!!.selectedLetters)
                }
                onLeftMultiselectMode()
            }

            override fun onVerticalSelectChanged(isSelect: Boolean) {
                if (isSelect) {
                    searchAnalyticsHelper.onMailsActionSelected(SelectActionType.FLAG, multiselectController!!.selectedLetters.size)
                    markFlagged(multiselectController!!.selectedLetters)
                } else {
                    searchAnalyticsHelper.onMailsActionSelected(SelectActionType.UNFLAG, multiselectController!!.selectedLetters.size)
                    markUnflagged(multiselectController!!.selectedLetters)
                }
                onLeftMultiselectMode()
            }

            // Returns the screen chrome to search mode: the selection toolbar is hidden and the
            // back button and filter row are shown again.
            override fun onLeftMultiselectMode() {
                multiselectController?.selectAll()
                with(requireBinding) {
                    requireBinding.toolbar.visibility = View.GONE
                    requireBinding.buttonBack.visibility = View.VISIBLE
                    requireBinding.filtersLayout.visibility = View.VISIBLE
                }
            }

            override fun onMailSelected() {
                onPrepareOptionsMenu(requireBinding.toolbar.menu)
            }

            // Starts multiselect with a reset selection, refreshes the menu title and items, then
            // shows the selection toolbar while hiding the back button and the filter row.
            override fun onEnteredMultiselectMode() {
                multiselectController?.clearSelection()
                multiselectController?.invertSelection()
                onPrepareOptionsMenu(requireBinding.toolbar.menu)
                with(requireBinding) {
                    requireBinding.toolbar.visibility = View.VISIBLE
                    requireBinding.buttonBack.visibility = View.GONE
                    requireBinding.filtersLayout.visibility = View.GONE
                }
            }

            override fun onAllSelected() {
                searchAnalyticsHelper.onMailsActionSelected(SelectActionType.DELETE, multiselectController!!.selectedLetters.size)
                deleteLetters(multiselectController!!.selectedLetters)
                onLeftMultiselectMode()
            }

            override fun onAllUnselected() {
                searchAnalyticsHelper.onMailsActionSelected(SelectActionType.ARCHIVE, multiselectController!!.selectedLetters.size)
                archiveLetters(multiselectController!!.selectedLetters)
                onLeftMultiselectMode()
            }

            // Refreshes the menu for the new count; once the selection is empty the screen drops
            // back to search mode.
            override fun onMailUnselected(isOneElementLeft: Boolean) {
                onPrepareOptionsMenu(requireBinding.toolbar.menu)
                if (isOneElementLeft) {
                    searchAnalyticsHelper.onDeselectedMailsCount(1)
                }

                if (multiselectController?.selectedLetters?.isEmpty() == true) {
                    onLeftMultiselectMode()
                }
            }

            override fun onSelectionChanged() {
                multiselectController?.clearSelection()
                if (multiselectController?.selectedLetters != null) {
                    searchAnalyticsHelper.onSelectedMailsCount(multiselectController?.selectedLetters?.size!!)
                }
            }

            override fun onSelectionToggled(isSelect: Boolean) {
                if (isSelect) {
                    searchAnalyticsHelper.onMailsActionSelected(SelectActionType.SPAM, multiselectController!!.selectedLetters.size)
                    markSpam(multiselectController!!.selectedLetters)
                } else {
                    searchAnalyticsHelper.onMailsActionSelected(SelectActionType.UNSPAM, multiselectController!!.selectedLetters.size)
                    markNotSpam(multiselectController!!.selectedLetters)
                }
                onLeftMultiselectMode()
            }

            override fun onSelectionCleared() {
                searchAnalyticsHelper.onMailsActionSelected(SelectActionType.MOVE, multiselectController!!.selectedLetters.size)
                moveLetters(multiselectController!!.selectedLetters)
                onLeftMultiselectMode()
            }
        }
        multiselectListener = listener
        multiselectController?.selectionListener = listener
    }

    /**
     * Runs only with a non-empty selection. The title becomes the selection count, and each pair
     * of menu items shows exactly one member, chosen by whether all selected letters are unread,
     * whether all are flagged, and whether the controller reports multiselect as active. For
     * example, with 4 selected of which 4 are unread the first branch is taken, and with 3 unread
     * the second.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        with(multiselectController) {
            if (this?.selectedLetters?.isNotEmpty() == true) {
                val readItems: List<SearchResultUi.MailLetter>? = multiselectController?.let { controller ->
                    controller.selectedLetters.filter { it.isUnread }
                }

                val flaggedItems: List<SearchResultUi.MailLetter>? = multiselectController?.let { controller ->
                    controller.selectedLetters.filter { it.isFlagged }
                }

                requireBinding.toolbar.setTitle(multiselectController?.selectedLetters?.size.toString())

                if (readItems?.size == multiselectController?.selectedLetters?.size) {
                    menu.findItem(R.id.u0).isVisible = true
                    menu.findItem(R.id.q0).isVisible = false
                } else {
                    menu.findItem(R.id.u0).isVisible = false
                    menu.findItem(R.id.q0).isVisible = true
                }

                if (flaggedItems?.size == multiselectController?.selectedLetters?.size) {
                    menu.findItem(R.id.o0).isVisible = false
                    menu.findItem(R.id.t0).isVisible = true
                } else {
                    menu.findItem(R.id.o0).isVisible = true
                    menu.findItem(R.id.t0).isVisible = false
                }
                if (multiselectController?.isMultiselectActive() == true) {
                    menu.findItem(R.id.s0).isVisible = false
                    menu.findItem(R.id.v0).isVisible = true
                } else {
                    menu.findItem(R.id.s0).isVisible = true
                    menu.findItem(R.id.v0).isVisible = false
                }
            }
        }
    }

    /**
     * Reports how many letters were deselected before handing control to the same leave-mode
     * callback the listener uses.
     */
    private fun onNavigationClick() {
        multiselectController?.selectedLetters?.let {
            searchAnalyticsHelper.onDeselectedMailsCount(it.size)
        }
        multiselectListener?.onLeftMultiselectMode()
    }

    private fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    private fun invalidateMenuWithSelection() {
        activity?.invalidateOptionsMenu()
    }

    private fun setupToolbarMenuListener(toolbar: CustomToolbar) {
        toolbar.setOnMenuItemClickListener { item -> onToolbarMenuItemClick(toolbar, item) }
    }

    /**
     * Menu clicks count as handled only when a controller exists and the app module's controller
     * has a selection; otherwise false is returned. Inside selection mode unknown ids still return
     * true, and some items check whether another item is visible before acting.
     */
    private fun onToolbarMenuItemClick(toolbar: CustomToolbar, item: MenuItem): Boolean {
        return when {
            multiselectController != null && hasSelection() -> when (item.itemId) {
                R.id.u0 -> {
                    // Acts only when the unread state of the selection is uniform (all or none);
                    // for a mixed selection the click is reported as not handled.
                    if (readSelectionState != -1) {
                        multiselectListener!!.onLetterSelectChanged(false)
                        true
                    } else {
                        false
                    }
                }
                R.id.q0 -> {
                    if (!toolbar.menu.findItem(R.id.x0).isVisible) {
                        multiselectListener!!.onLetterSelectChanged(true)
                    }
                    true
                }
                R.id.x0 -> {
                    multiselectListener!!.onLetterSelectChanged(true)
                    true
                }
                R.id.z0 -> {
                    multiselectListener!!.onLetterSelectChanged(false)
                    true
                }
                R.id.o0 -> {
                    if (!toolbar.menu.findItem(R.id.w0).isVisible) {
                        if (flagSelectionState != -1) {
                            multiselectListener!!.onVerticalSelectChanged(true)
                            true
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                }
                R.id.w0 -> {
                    multiselectListener!!.onVerticalSelectChanged(true)
                    true
                }
                R.id.t0 -> {
                    if (!toolbar.menu.findItem(R.id.w0).isVisible) multiselectListener!!.onVerticalSelectChanged(false)
                    true
                }
                R.id.y0 -> {
                    multiselectListener!!.onVerticalSelectChanged(false)
                    true
                }
                R.id.p0 -> {
                    multiselectListener!!.onSelectionCleared()
                    true
                }
                R.id.v0 -> {
                    multiselectListener!!.onSelectionToggled(false)
                    true
                }
                R.id.s0 -> {
                    multiselectListener!!.onSelectionToggled(true)
                    true
                }
                R.id.n0 -> {
                    multiselectListener!!.onAllSelected()
                    true
                }
                R.id.m0 -> {
                    multiselectListener!!.onAllUnselected()
                    true
                }
                R.id.r0 -> {
                    multiselectListener?.onSelectionChanged()
                    true
                }
                else -> true
            }
            else -> false
        }
    }

    /**
     * Reads the app module's controller directly rather than the fragment field, so it can be
     * called before setupRecyclerView assigns that field.
     */
    private fun hasSelection() = appModule.mailMultiselectController.selectedLetters.isNotEmpty()

    private fun markUnread(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark unread this ${selectedItems.size} selected letters")
    }

    private fun markRead(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark read this ${selectedItems.size} selected letters")
    }

    private fun markUnflagged(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark unflagged this ${selectedItems.size} selected letters")
    }

    private fun markFlagged(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark flagged this ${selectedItems.size} selected letters")
    }

    private fun deleteLetters(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark delete this ${selectedItems.size} selected letters")
    }

    private fun markNotSpam(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark no spam this ${selectedItems.size} selected letters")
    }

    private fun markSpam(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark spam this ${selectedItems.size} selected letters")
    }

    private fun archiveLetters(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Mark archive this ${selectedItems.size} selected letters")
    }

    private fun moveLetters(selectedItems: Set<SearchResultUi.MailLetter>) {
        toast("Move this ${selectedItems.size} selected letters")
    }

    private fun onRetryClick() = viewModel.onRetryClicked()

    private fun onSearchIconClick() = performSearch(AnalyticsSubmitType.SEARCH_ICON)

    private fun onBackClick() = activity?.onBackPressed()

    /**
     * Tells the view model the cross was used before clearing the text, so the watcher's
     * onQueryChanged for the empty text follows that signal; focus and keyboard then return to the
     * field.
     */
    private fun onClearClick() {
        viewModel.onCrossButtonClicked(true)
        requireBinding.editSearch.text?.clear()
        focusAndShowKeyboard()
        searchAnalyticsHelper.onSearchFinished()
    }

    /**
     * Marks that the cross was not used before reporting the input click.
     */
    private fun onSearchInputClick() {
        viewModel.onCrossButtonClicked(false)
        viewModel.onQueryInputClicked()
    }

    private fun setInputText(text: String) {
        requireBinding.editSearch.setText(text)
        // Places the cursor after the inserted text; for "abc" the selection index is 3.
        requireBinding.editSearch.setSelection(text.length)
    }

    /**
     * The watcher is detached while the field is set from view-model text, so the change is not
     * sent back to onQueryChanged and the query provider, which would loop between the field and
     * the model.
     */
    private fun onInputTextChanged(text: String) {
        requireBinding.editSearch.removeTextChangedListener(inputWatcher)
        setInputText(text)
        requireBinding.editSearch.addTextChangedListener(inputWatcher)
    }

    /**
     * A loading state hides the clear button and disables pull-to-refresh; refresh comes back only
     * through onErrorEvent, onOfflineChanged or a non-suggest view state.
     */
    private fun onLoadingChanged(isShown: Boolean) {
        requireBinding.loadingLayout.root.isVisible = isShown
        updateClearButton(requireBinding.editSearch.text, isShown)
        if (isShown) setRefreshEnabled(false)
    }

    /**
     * Shows the error snackbar and re-enables pull-to-refresh so the user can retry from the list
     * as well as from the snackbar.
     */
    private fun onErrorEvent() {
        searchAnalyticsHelper.onScreenShown()
        searchAnalyticsHelper.onSearchTextInput(resources.getString(firstTextRes))
        errorSnackbar.show()
        setRefreshEnabled(true)
    }

    /**
     * Going offline shows the offline snackbar and enables refresh; coming back online only
     * dismisses it, creating the snackbar first if it was never built.
     */
    private fun onOfflineChanged(isOffline: Boolean) {
        when {
            isOffline -> {
                searchAnalyticsHelper.onSearchButtonClicked()
                searchAnalyticsHelper.onSearchTextInput(resources.getString(secondTextRes))
                offlineSnackbar.show()
                setRefreshEnabled(true)
            }
            else -> offlineSnackbar.dismiss()
        }
    }

    /**
     * The swipe spinner is stopped at once, with loadingLayout showing progress instead, and
     * forceReload makes the resulting list commit scroll to the top.
     */
    private fun onPullToRefresh() {
        forceReload = true
        viewModel.onRefresh(isPullToRefresh = true)
        requireBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Runs the snackbar's own action before the refresh, so the keyboard is already hidden when
     * new results arrive.
     */
    private fun onSnackbarActionClick(onClickAction: () -> Unit) {
        onClickAction()
        viewModel.onRefresh()
    }

    /**
     * Reports the fully visible item range to the view model and the sticky filters helper. The
     * last index is clamped to the adapter list, so if the layout reports 12 while the list has 10
     * items, 9 is used; when no item is completely visible the layout returns -1 and nothing is
     * reported.
     */
    private fun updateVisibleRange(layoutManager: LinearLayoutManager?) {
        if (layoutManager == null) return

        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastValue = layoutManager.findLastCompletelyVisibleItemPosition()
        val currentList = adapter.currentList
        val last = min(lastValue, currentList.lastIndex)

        if (first == -1 || last == -1) return
        viewModel.onItemsVisible(first, last, adapter.currentList)

        stickyFiltersHelper?.updateVisibleItems(
            first,
            adapter.currentList,
            layoutManager
        )
    }

    /**
     * Always returns false so the EditText still receives the touch; the click is simulated only
     * on a finger lift while the field is unfocused, which is the touch that moves focus into it.
     */
    private fun onSearchInputTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !requireBinding.editSearch.isFocused) {
            view.performClick()
            searchAnalyticsHelper.onSearchFinished()
        }
        return false
    }

    /**
     * Only the IME action chosen in setupSearchInput submits the search; other actions return
     * false and keep their default behaviour.
     */
    private fun onEditorAction(expectedAction: Int, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == expectedAction) {
            performSearch(AnalyticsSubmitType.KEYBOARD)
            return true
        }
        return false
    }

    /**
     * In one launch mode this submits the query; in the other, the query already follows the typed
     * text, so submitting only hides the keyboard.
     */
    private fun performSearch(submitType: AnalyticsSubmitType) {
        launchModeManager.select(modeWithQueryArg = {
            viewModel.submitQuery(submitType = submitType)
        }, modeWithTextChangingArg = {
            hideKeyboardAndClearFocus()
        })
    }

    /**
     * Appends each available source in lower case, separated by commas: with three variants x, y
     * and z the result is the base text followed by " x, y, z", and with none only the base text
     * remains.
     */
    private fun buildSearchHint(): String {
        val hint = StringBuilder(getString(R.string.v))
        val suggestVariants = mutableListOf<String>()
        if (capabilitiesManager.isMailAvailable()) {
            suggestVariants.add(getString(R.string.I).lowercase(Locale.getDefault()))
        }
        if (capabilitiesManager.hasCapability(Capability.CONTACTS)) {
            suggestVariants.add(getString(R.string.H).lowercase(Locale.getDefault()))
        }
        if (capabilitiesManager.hasCapability(Capability.SITES)) {
            suggestVariants.add(getString(R.string.J).lowercase(Locale.getDefault()))
        }
        suggestVariants.forEachIndexed { index, value ->
            hint.append(" $value")
            if (index != suggestVariants.lastIndex) {
                hint.append(",")
            }
        }
        return hint.toString()
    }

    private fun onDatesRangeChanged(datesRange: AdvancedFiltersView.DatesRange) {
        requireBinding.advancedFiltersView.setSelectedDatesRange(datesRange)
    }

    private fun onFolderDataChanged(folderData: AdvancedFiltersView.FolderData) {
        requireBinding.advancedFiltersView.setSelectedFolder(folderData)
    }

    private fun onTransactionChanged(transactionData: AdvancedFiltersView.TransactionData) {
        requireBinding.advancedFiltersView.setSelectedTransactionCategory(transactionData)
    }

    /**
     * The clear button appears only for non-empty text while nothing is loading.
     */
    private fun updateClearButton(inputText: CharSequence?, isLoading: Boolean) = with(requireBinding) {
        buttonClear.isVisible = !inputText.isNullOrEmpty() && !isLoading
    }

    private fun requestKeyboard() = showKeyboard(this)

    /**
     * The keyboard request is posted so it runs after the focus change has been handled by the
     * view.
     */
    private fun focusAndShowKeyboard() {
        requireBinding.editSearch.requestFocus()
        requireBinding.editSearch.post { requestKeyboard() }
    }

    /**
     * The IME action depends on the launch mode and is ORed into the field's existing imeOptions;
     * the same value is passed to onEditorAction so only that action triggers a search. The touch
     * listener returns false, so the click listener still fires.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupSearchInput() {
        val imeActionId = launchModeManager
            .select(
                modeWithQueryArg = { EditorInfo.IME_ACTION_UNSPECIFIED },
                modeWithTextChangingArg = { EditorInfo.IME_ACTION_SEARCH }
            )
        val imeAction = imeActionId
        requireBinding.editSearch.imeOptions = requireBinding.editSearch.imeOptions or imeAction
        requireBinding.editSearch.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(imeAction, view, actionId, event)
        }
        requireBinding.editSearch.hint = buildSearchHint()
        requireBinding.editSearch.addTextChangedListener(inputWatcher)
        requireBinding.editSearch.setOnClickListener { onSearchInputClick() }
        requireBinding.editSearch.setOnTouchListener(this::onSearchInputTouch)
    }

    /**
     * The list diff is applied asynchronously and onListCommitted runs once it lands, which is
     * where scrolling happens. In query mode the keyboard is hidden for real results but kept for
     * suggestions, and pull-to-refresh is enabled only when the state is not showing suggestions.
     */
    private fun applyViewState(viewState: SearchViewState) {
        adapter.submitList(viewState.items) { onListCommitted(viewState) }

        requireBinding.searchNotFound.visibility = if (viewState.isNotFound) View.VISIBLE else View.GONE
        launchModeManager.select(
            modeWithQueryArg = {
                if (!viewState.isSuggests) hideKeyboardAndClearFocus()
            },
            modeWithTextChangingArg = { }
        )
        setRefreshEnabled(!viewState.isSuggests)

        errorSnackbar.dismiss()
        this.viewState = viewState
    }

    /**
     * Maps each SearchResultUi subtype to the factory that builds its view holder, with clicks
     * routed to view-model methods. The mail filter and mail letter types are registered only with
     * advanced filters enabled, and the filter row also needs the sticky filters helper, which
     * setupMailFilters must create first.
     */
    private fun createAdapter(): SearchAdapter {
        val viewHolderFactoryProvider = ViewHolderProvider().apply {
            registerFactory(
                type = SearchResultUi.History::class.java,
                factory = HistoryViewHolder.Factory(onHistoryClickListener = object : OnHistoryClickListener {
                    override fun onItemClick(history: SearchResultUi.History, position: Int) {
                        viewModel.onHistoryClicked(history, position)
                    }

                    override fun onDeleteClick(history: SearchResultUi.History, position: Int) {
                        viewModel.onHistoryRemoveClicked(history, position)
                    }
                })
            )
            // The current query is read before setInputText replaces it, so the view model
            // receives the text the user had typed; because the watcher stays attached here, the
            // inserted text also reaches onQueryChanged.
            registerFactory(SearchResultUi.AutoCompleteSuggests::class.java, AutoCompleteSuggestsViewHolder.Factory { autoComplete, absolutePosition, layoutPosition ->
                val query = requireBinding.editSearch.text.toString()
                setInputText(autoComplete.textToInsert)
                viewModel.onAutoCompleteClicked(autoComplete, absolutePosition, layoutPosition, query)
            })
            registerFactory(SearchResultUi.TextSuggest::class.java, TextSuggestViewHolder.Factory(viewModel::onTextSuggestClicked))
            registerFactory(SearchResultUi.HeaderSuggests::class.java, HeaderSuggestsViewHolder.Factory())
            registerFactory(SearchResultUi.SerpSite::class.java, SerpSiteViewHolder.Factory(viewModel::onSiteClicked))
            registerFactory(
                type = SearchResultUi.Verticals::class.java,
                factory = VerticalsViewHolder.Factory(
                    verticalController = depsModule.getVerticalController(),
                    onVerticalClickListener = viewModel::onVerticalSelected
                )
            )
            registerFactory(SearchResultUi.HeaderResult::class.java, HeaderResultViewHolder.Factory(viewModel::onHeaderClicked))
            registerFactory(SearchResultUi.SearchButton::class.java, SearchButtonViewHolder.Factory(viewModel::onSearchButtonClicked))
            registerFactory(SearchResultUi.NoLettersAndContacts::class.java, NoLettersAndContactsViewHolder.Factory())
            registerFactory(SearchResultUi.Contact::class.java, ContactViewHolder.Factory(
                onContactClickListener = viewModel::onContactClicked,
                contactsCallsCallback = appModule.contactsCallsCallback,
                searchScreenAnalyticsHelper = searchAnalyticsHelper
            ))
            registerFactory(SearchResultUi.Spellchecker::class.java, SpellcheckerViewHolder.Factory(object : OnSpellcheckerClickListener {
                override fun onSpellcheckerClick(isButtonClicked: Boolean) {
                    viewModel.onSpellcheckerClicked(isSearchOnlyOrigin = false, isButtonClicked = isButtonClicked)
                }

                override fun onSpellcheckerDismiss() {
                    viewModel.onSpellcheckerClicked(isSearchOnlyOrigin = true, isButtonClicked = false)
                }
            }))
            registerFactory(SearchResultUi.PagingLoading::class.java, PagingLoadingViewHolder.Factory())
            registerFactory(
                type = SearchResultUi.CloudFile::class.java,
                factory = CloudFileViewHolder.Factory(
                    cloudFileClickListener = viewModel::onCloudFileClicked,
                    cloudThumbnailLoader = appModule.cloudThumbnailLoader
                )
            )
            registerFactory(SearchResultUi.Divider::class.java, DividerViewHolder.Factory())

            if (advancedFiltersEnabled) {
                stickyFiltersHelper?.let {
                    registerFactory(SearchResultUi.MailFilters::class.java, MailFiltersViewHolder.Factory(
                        stickyFiltersHelper = it,
                        onMailFilterClickListener = viewModel::onMailFilterSelected
                    ))
                }
                // The app module may supply its own mail letter factory; otherwise a default
                // factory built from the shared multiselect controller and vertical controller is
                // used.
                val viewHolderFactoryProvider = appModule.mailViewHolderFactoryProvider
                    ?: object : MailViewHolderFactoryProvider {
                        override fun createViewHolderFactory(deprecatedOnClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener): BaseViewHolderFactory<SearchResultUi.MailLetter> {
                            return MailLetterViewHolder.Factory(appModule.mailMultiselectController, depsModule.getVerticalController(), deprecatedOnClickListener)
                        }
                    }
                registerFactory(
                    type = SearchResultUi.MailLetter::class.java,
                    factory = viewHolderFactoryProvider.createViewHolderFactory(viewModel::onMailLetterClicked)
                )
            }
        }
        return SearchAdapter(viewHolderFactoryProvider)
    }

    private fun setupClickListeners() {
        requireBinding.buttonBack.setOnClickListener { onBackClick() }
        requireBinding.buttonClear.setOnClickListener { onClearClick() }
        requireBinding.buttonMic.setOnClickListener { onSearchIconClick() }
        // A tap on the dimmed background behind the expanded filters goes to onRetryClick.
        requireBinding.searchAdvancedFiltersBackground.setOnClickListener { onRetryClick() }
    }

    /**
     * Does nothing without mail; otherwise it creates the sticky filters helper before
     * setupRecyclerView needs it, wires the filter row and advanced filters view to the view
     * model, and observes the filter LiveData for the current view.
     */
    private fun setupMailFilters() {
        if (!advancedFiltersEnabled) return

        // Init sticky filters helper
        val helper = StickyFiltersHelper()
        stickyFiltersHelper = helper

        // Setup filter list
        requireBinding.searchFiltersView.let { filtersView ->
            filtersView.setOnFilterClickListener(viewModel::onMailFilterSelected)
            filtersView.setStickyFiltersHelper(helper)
            helper.attachTo(filtersView)

            val advancedFiltersCallback = appModule.advancedMailFiltersCallback
            // Folder and date filters keep their default availability when the app module provides
            // no callback.
            advancedFiltersCallback?.let { callback ->
                requireBinding.advancedFiltersView.setFolderFilterAvailable(callback.isFolderFilterAvailable)
                requireBinding.advancedFiltersView.setDatesFilterAvailable(callback.isDatesFilterAvailable)
            }
        }

        viewModel.let {
            it.datesRangeLive.observe(viewLifecycleOwner, Observer(this::onDatesRangeChanged))
            it.folderDataLive.observe(viewLifecycleOwner, Observer(this::onFolderDataChanged))
            it.transactionDataLive.observe(viewLifecycleOwner, Observer(this::onTransactionChanged))
        }
        requireBinding.advancedFiltersView.setAdvancedFiltersListener(object : AdvancedFiltersView.AdvancedFiltersListener {
            override fun onFiltersClosed() {
                viewModel.onFiltersClosed()
            }

            override fun onFiltersApplied() {
                viewModel.onFiltersApplied()
            }

            override fun onFiltersChanged() {
                // Every change pushes the full set of filters collected from the view, not only
                // the one that changed.
                viewModel.onAdvancedFiltersChanged(requireBinding.advancedFiltersView.collectFilters())
            }
        })

        // The expand listener is attached only after the filters view has been laid out.
        requireBinding.advancedFiltersView.doOnLayout { view ->
            (view as AdvancedFiltersView).setOnExpandedListener(this::hideKeyboardAndClearFocus)
        }
    }

    /**
     * Background visibility follows the expanded flag at once, while expand or collapse is
     * deferred until the filters view has a layout to animate.
     */
    private fun applyMailFiltersState(mailFiltersViewState: MailFiltersViewState) {
        stickyFiltersHelper?.applyState(mailFiltersViewState)

        val advancedFiltersExpanded = mailFiltersViewState.isAdvancedFiltersExpanded
        requireBinding.searchAdvancedFiltersBackground.isVisible = advancedFiltersExpanded

        requireBinding.advancedFiltersView.doOnLayout { view ->
            val advancedFiltersView = view as AdvancedFiltersView
            if (advancedFiltersExpanded) advancedFiltersView.expand() else advancedFiltersView.collapse()
        }
    }

    private fun onListCommitted(viewState: SearchViewState) {
        // The commit can land after onDestroyView: there is no list to scroll then, but the
        // one-shot flags are still cleared.
        if (binding == null) {
            restoredState = false
            forceReload = false
            return
        }
        with(requireBinding.recyclerView) {
            // Scrolls to the top when the state asks for it and the screen was not just restored,
            // or when a pull-to-refresh forced it. If the list is already at position 0 no scroll
            // event will fire, so the visible range is reported directly instead.
            if ((viewState.shouldScrollToTop && !restoredState) || forceReload) {
                val layoutManager = requireBinding.recyclerView.layoutManager as? LinearLayoutManager
                if ((layoutManager?.findFirstVisibleItemPosition() ?: 0) == 0) {
                    updateVisibleRange(layoutManager)
                } else {
                    requireBinding.recyclerView.scrollToPosition(0)
                }
            }
            // Both flags are one-shot and are cleared after every commit, whether or not a scroll
            // happened.
            this@MetaSearchFragment.restoredState = false
            this@MetaSearchFragment.forceReload = false
        }
    }

    /**
     * The adapter is built here, so setupMailFilters must already have created the sticky filters
     * helper. The multiselect controller comes from the app module and gets this fragment and an
     * adapter-backed model; select-all follows the multiselect capability.
     */
    private fun setupRecyclerView() {
        adapter = createAdapter()

        multiselectController = appModule.mailMultiselectController
        multiselectController?.fragment = this
        multiselectController?.attachModel(MailMultiselectModel(_adapter = adapter))
        multiselectController?.setSelectAllEnabled(depsModule.getCapabilitiesManager().isMailMultiselectAvailable())

        requireBinding.recyclerView.adapter = adapter
        // With no item animator, list updates apply instantly.
        requireBinding.recyclerView.itemAnimator = null

        requireBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag hides the keyboard so it does not cover the results.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboardAndClearFocus()
                }
            }

            // Every scroll recomputes the visible range, feeding visibility tracking and the
            // sticky filters.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateVisibleRange(recyclerView.layoutManager as? LinearLayoutManager)
            }
        })
    }

    /**
     * Refresh starts disabled and is enabled later by errors, offline state or a non-suggest view
     * state.
     */
    private fun setupPullToRefresh() {
        requireBinding.swipeRefresh.setOnRefreshListener(this::onPullToRefresh)
        setRefreshEnabled(false)
    }

    /**
     * The callback is bound to the view lifecycle. When letters can be selected, back resets the
     * selection instead of leaving; otherwise the callback disables itself before re-dispatching
     * back, because while enabled onBackPressed would route back into this same callback.
     */
    private fun setupBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isEnabled) {
                        searchAnalyticsHelper.onSearchHistoryCleared()
                        if (multiselectController != null && multiselectController!!.canSelectLetters()) {
                            searchAnalyticsHelper.onDeselectedMailsCount(multiselectController!!.selectedLetters.size)
                            multiselectController!!.selectAll()
                        } else {
                            isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        )
    }

    companion object {
        private const val ARG_CAPABILITIES = "arg_capabilities"
        private const val ARG_OPENED_FROM = "arg_opened_from"

        /**
         * Capabilities are stored as enum ordinals and decoded by the capabilities property, so
         * the set should be non-empty; openedFrom is stored as Serializable and read back in
         * onActivityCreated.
         */
        fun newInstance(capabilities: Set<Capability>, openedFrom: OpenedFrom): MetaSearchFragment {
            return MetaSearchFragment().apply {
                arguments = Bundle().apply {
                    putIntArray(ARG_CAPABILITIES, capabilities
                        .map { it.ordinal }
                        .toIntArray()
                    )
                    putSerializable(ARG_OPENED_FROM, openedFrom)
                }
            }
        }
    }
}
