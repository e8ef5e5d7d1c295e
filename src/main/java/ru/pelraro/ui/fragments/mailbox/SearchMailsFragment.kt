/*
 * Runs the mailbox search screen: a search toolbar with a text input and suggestion drop-down,
 * tabs that pick which field the text is matched against, an expandable panel of advanced filters,
 * and the list of found mail. Input, tab clicks, suggestion taps and filter changes all go through
 * startSearch, which builds a MailboxSearch from the text, the tab's SearchFactory and the
 * filters, then hands it to the SearchMessagesController. The presenter supplies people and
 * recent-search suggestions, which fill the drop-down adapter. A darkening animation dims the list
 * while the user is editing the query. While dimmed, a touch interceptor consumes the first touch
 * on the list and uses it to dismiss the input state. Lifecycle order matters: onCreate makes the
 * presenter and analytics handler, onCreateView finds the views and restores state, onViewCreated
 * runs the first search, and onResume finishes toolbar setup on the first layout pass.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import java.io.Serializable
import java.util.Arrays
import java.util.Date
import java.util.UUID
import kotlin.math.roundToInt
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.MetaSearchAnalyticsHolder
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.data.entities.RecentMailboxSearch
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator
import ru.pelraro.logic.content.impl.SearchAnalyticBase
import ru.pelraro.logic.folders.BaseMessagesController
import ru.pelraro.logic.folders.SearchMessagesController
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.portal.PortalManager
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.snackbar.SnackbarUpdaterImpl
import ru.pelraro.ui.AdvancedFiltersPickersActivity
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.CustomSearchToolbar
import ru.pelraro.ui.EditModeListener
import ru.pelraro.ui.MassOperationsToolBar
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView
import ru.pelraro.ui.advancedfiltersview.ExpandableViewGroup
import ru.pelraro.ui.fragments.SearchViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter
import ru.pelraro.ui.fragments.adapter.PeopleSearchSuggestionsAdapter
import ru.pelraro.ui.fragments.adapter.RecentSearchesAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.adapter.SectionedSearchSuggestionsAdapter
import ru.pelraro.ui.fragments.adapter.SimpleSearchSuggestionsAdapter
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchMailsContract
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchMailsPresenter
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchSuggestionResult
import ru.pelraro.ui.fragments.mailbox.list.SearchItemsListView
import ru.pelraro.ui.fragments.view.DarkenLayerTypeProperty
import ru.pelraro.ui.fragments.view.SlidingTabLayout
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory
import ru.pelraro.ui.fragments.view.toolbar.massoperations.ToolbarConfigurationSearch
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

/**
 * Besides the list base class, this fragment is the controller's refresh callback, the filter
 * panel's expand listener, the tab click listener, the snackbar host and the search list view, so
 * many of the collaborators it builds receive `this`.
 */
@LogConfig(logLevel = Level.D, logTag = "SearchMailsFragment")
class SearchMailsFragment : MailsAbstractFragment(),
	SearchMailsContract.View,
	BaseMessagesController.OnRefreshControllerCallback,
	ExpandableViewGroup.ExpandableViewListener,
	SlidingTabLayout.OnTabClickListener,
	SnackbarUpdater,
	SearchItemsListView {

	/**
	 * Holds the filter state (flags, folder, dates, category) that buildSearchQuery reads every
	 * time a search starts.
	 */
	private lateinit var advancedFiltersView: AdvancedFiltersView
	private lateinit var showAdvancedSearchButton: ImageButton

	private lateinit var tabs: SlidingTabLayout
	private lateinit var tabsLayout: View
	private lateinit var toolbarLayout: View
	private lateinit var rootView: View
	private lateinit var toolbar: CustomSearchToolbar
	private lateinit var toolbarManager: ToolbarManager

	/**
	 * Filled by showSearchSuggestions from the presenter's result and passed into the drop-down
	 * adapter the next time setupSuggestions runs.
	 */
	private var peopleSuggestions: List<PeopleSearchSuggestion>? = null
	/**
	 * Also decides whether showRecentSearchesDropDown opens the drop-down: nothing is shown while
	 * this is null or empty.
	 */
	private var recentSearches: List<RecentMailboxSearch>? = null

	private lateinit var presenter: SearchMailsContract.Presenter

	private lateinit var analyticsHandler: SearchAnalyticsHandler

	private lateinit var controller: SearchMessagesController

	private var massOperationsToolBar: MassOperationsToolBar? = null

	private lateinit var searchTypeAdapter: SearchTypeAdapter

	/**
	 * The last query handed to the controller. It is replaced on every startSearch, restored from
	 * the saved bundle, and saved again in onSaveInstanceState.
	 */
	private var searchQuery = MailboxSearch.createSearchForText("")

	/**
	 * Becomes true on the first global layout in onResume. Until then updateEditMode leaves the
	 * toolbar's search mode and navigation icon alone.
	 */
	private var layoutReady: Boolean = false
	/**
	 * Makes the "search_suggest" input-shown event fire only once for each stretch of non-empty
	 * text. It resets when the text is cleared.
	 */
	private var suggestionsShown: Boolean = false
	/**
	 * Guards exitSearch so that a second back press during the hide animation does not start
	 * another slide-out.
	 */
	private var toolbarHideRequested: Boolean = false
	/**
	 * True only when onCreate had no saved state. It selects the slide-in and slide-out toolbar
	 * animation over an immediate open and close.
	 */
	private var isInitialLaunch = false

	private var darkenAnimator: ObjectAnimator? = null
	private var screenDarkened: Boolean = false
	private lateinit var interceptor: DarkScreenTouchItemInterceptor

	private val startSearchAnalytic = StartSearchAnalytic()
	private val searchAccessibilityDelegate = SearchAccessibilityDelegate()

	private lateinit var snackbarUpdater: SnackbarUpdaterImpl

	/**
	 * Handles the toolbar's cancel button. In edit mode it only clears the selection; otherwise it
	 * leaves search and hides the keyboard.
	 */
	private val toggleAdvancedClickListener: View.OnClickListener = View.OnClickListener {
		trackBackClick()
		if (isEditMode()) {
			messagesAdapter.deselectAll()
		} else {
			exitSearch()
			hideKeyboard()
		}
	}
	/**
	 * Records where the current query came from (typed, history, people or mail suggestion). It is
	 * sent with search analytics and kept across state saves.
	 */
	private var querySource: QuerySource = QuerySource.USER
	/**
	 * Remembers mail items and recent searches that were already reported. Each one produces at
	 * most one show event even when it scrolls into view again.
	 */
	private val shownItems = hashSetOf<Any>()

	/**
	 * The back event is labelled by whether the user was looking at history (empty input) or at
	 * suggestions (some text typed).
	 */
	private fun trackBackClick() {
		val query = getSearchView().text
		val queryText = query.toString()
		if (queryText.isEmpty()) {
			MailAppDependencies.analytics(context).onClickBack("search_history")
		} else {
			MailAppDependencies.analytics(context).onClickBack("search_suggest")
		}
	}

	/**
	 * Asks PortalManager whether the query string is one of its supported phrases, and refreshes
	 * the portal on a match. It runs for every performed search.
	 */
	private fun checkSecretPhrase(searchString: String) {
		log.i("Checking for secret phrases match...")
		val portalManager = Locator.from(context).locate(PortalManager::class.java)
		if (portalManager.isPhraseSupported(searchString)) {
			log.i("Secret phrase match!")
			portalManager.refreshPortal()
		}
	}

	/**
	 * Reports only the first flag that changed, since computeFilterChange checks attachments, then
	 * flagged, then unread. For example, turning on unread alone sends ("unread", true).
	 */
	private fun trackFilterChange() {
		computeFilterChange()?.let {
			MailAppDependencies.analytics(context)
				.onClickFilterMore(it.first, it.second)
		}
	}

	// Compares the current filters with the previously applied ones and remembers the current state
	private fun computeFilterChange(): Pair<String, Boolean>? {
		val currentConfig = advancedFiltersView.getFiltersConfig()
		val withAttachments = currentConfig.withAttachments
		val flagged = currentConfig.flagged
		val unread = currentConfig.unread
		val previousConfig = advancedFiltersView.getPreviousFiltersConfig()
		val previousWithAttachments = previousConfig.withAttachments
		val previousFlagged = previousConfig.flagged
		val previousUnread = previousConfig.unread
		advancedFiltersView.setPreviousFiltersConfig(advancedFiltersView.getFiltersConfig())
		return when {
			// Only the three boolean flags are compared. Folder, date and category changes produce
			// no event here; their pickers report them separately.
			previousWithAttachments != withAttachments -> "with_attachments" to withAttachments
			previousFlagged != flagged -> "flagged" to flagged
			previousUnread != unread -> "unread" to unread
			else -> null
		}
	}

	/**
	 * Reports mail that is fully on screen after a scroll. Lists that are not laid out linearly
	 * are skipped.
	 */
	private fun trackVisibleItems(layoutManager: LinearLayoutManager?) {
		if (layoutManager == null) {
			return
		}
		val first = layoutManager.findFirstCompletelyVisibleItemPosition()
		// The last visible position is clamped to the adapter's last index. For example, if the
		// layout reports 12 but only 10 items exist, positions up to 9 are read, which keeps
		// currentList[position] in range.
		val last = Math.min(layoutManager.findLastCompletelyVisibleItemPosition(), messagesAdapter.getMailItems().lastIndex)
		// A position of -1 means no item is completely visible, so nothing is reported.
		if (first != -1 && last != -1) {
			trackShownItems(first, last, messagesAdapter.getMailItems())
		}
	}

	/**
	 * Walks the visible range and sends onShowMail once for each MailMessage not reported before.
	 * Other item types are still added to shownItems but send nothing.
	 */
	private fun trackShownItems(first: Int, last: Int, currentList: List<MailListItem<*>>) {
		for (position in first..last) {
			val item = currentList[position]
			if (!shownItems.contains(item)) {
				shownItems.add(item)
				// indexOf returns the first equal element's position, which is what is reported
				// and passed to pageCount. It can differ from the loop position when equal items
				// repeat.
				val indexOf = currentList.indexOf(item)
				if (item is MailMessage) {
					MailAppDependencies.analytics(context).onShowMail(
						indexOf,
						pageCount(indexOf),
						searchQuery.searchText ?: ""
					)
				}
			}
		}
	}

	/**
	 * Despite the name, this returns true when there is something to search for. That means the
	 * input has non-whitespace text after trimming, or an advanced filter is active. For example,
	 * "  ab " trims to "ab" and gives true. "   " with no filters gives false.
	 */
	private fun isQueryBlank(): Boolean {
		val text = getSearchView().text.toString()
		var start = 0
		var end = text.length - 1
		var startedTrim = false

		// A hand-written trim: start advances past leading characters <= ' ', then end moves back
		// past trailing ones. The loop stops once both ends sit on visible characters, or once
		// start passes end for an all-blank string.
		while (start <= end) {
			val value = text[if (startedTrim) end else start] <= ' '
			if (startedTrim) {
				if (!value) break
				end--
			} else {
				if (!value) {
					startedTrim = true
				} else {
					start++
				}
			}
		}
		// When the text is all blank, start ends at length and end at length-1, so subSequence
		// yields an empty string and the filter check decides the result.
		return !(TextUtils.isEmpty(text.subSequence(start, end + 1).toString()) && !hasAdvancedFilters())
	}

	@Keep
	fun getCurrentType(): String {
		return SearchType.values()[searchTypeAdapter.currentItem].toString()
	}

	private fun initAdvancedSearchViews() {
		showAdvancedSearchButton = rootView.findViewById(R.id.advanced_search)
		showAdvancedSearchButton.setImageResource(toolbarManager.getToolbarConfiguration().getArrowDownSearchIcon())
		advancedFiltersView = rootView.findViewById(R.id.advanced_search_view)
	}

	/**
	 * Returns (transaction categories enabled, label search enabled) for the mailbox. Both
	 * setupFiltersView and openCategoryPicker use it so they agree on which picker applies.
	 */
	private fun readFeatureFlags(mailboxContext: MailboxContext): Pair<Boolean, Boolean> {
		val transactionEnabled = mailboxContext.isFeatureEnabled(
			MailFeature.transactionCategory,
			context
		)
		val labelsEnabled = mailboxContext.isFeatureEnabled(
			MailFeature.labelsSearch,
			context
		)
		return Pair(transactionEnabled, labelsEnabled)
	}

	/**
	 * Tells the filter panel which sections to offer before init builds it. The folder section
	 * depends on a separate feature flag read directly here.
	 */
	private fun setupFiltersView() {
		advancedFiltersView.isClickable = true

		val mailboxContext = commonDataManager.mailboxContext
		val hasFoldersFeature = mailboxContext.isFeatureEnabled(MailFeature.httpOnlyTwelve)
		val (hasTransactionFeature, hasLabelsSearchFeature) = readFeatureFlags(mailboxContext)

		with(advancedFiltersView) {
			setFoldersEnabled(hasFoldersFeature)
			setTransactionsEnabled(hasTransactionFeature)
			setLabelsEnabled(hasLabelsSearchFeature)
			init()
		}
	}

	/**
	 * Tabs are built from SearchTypeAdapter, so tab positions equal SearchType ordinals. Clicks
	 * come back through onTabClick.
	 */
	private fun setupTabs() {
		tabs = rootView.findViewById(R.id.tabs)
		tabsLayout = rootView.findViewById(R.id.tabs_layout)

		searchTypeAdapter = SearchTypeAdapter()

		with(tabs) {
			setCustomTabView(R.layout.tab_item, com.vk.qr.R.id.text)
			setCustomTabColorizer(SimpleColorizer())
			setAdapter(searchTypeAdapter)
			setOnTabClickListener(this@SearchMailsFragment)
		}
	}

	/**
	 * The toolbar becomes the activity's support action bar, and a ToolbarManager built from the
	 * theme configuration styles it. The divider view is detached from the manager before the root
	 * view is attached.
	 */
	private fun setupToolbar() {
		toolbarLayout = rootView.findViewById(R.id.toolbar_layout)
		toolbar = rootView.findViewById(com.vk.search.R.id.toolbar)
		(activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

		val toolbarConfiguration = ThemeConfigToolbarConfigurationCreator(context).createThemeConfiguration()

		toolbarManager = ToolbarManagerFactory().createLeelooSupportToolbarManager(
			requireActivity(),
			toolbarConfiguration,
			toolbar
		)
		getToolBar().inflateMenu(toolbarConfiguration.mailsSearchMenu)
		toolbarManager.onViewDetached(rootView.findViewById<View>(R.id.toolbar_divider))
		toolbarManager.onViewAttached(rootView)
	}

	private fun setupStatusBar() {
		StatusBarConfigurator.applyDefault(requireActivity())
	}

	/**
	 * The interceptor is created lazily and reused. The same instance is added when darkening
	 * starts and removed when it ends, so add and remove always match.
	 */
	private fun getTouchInterceptor(): RecyclerView.OnItemTouchListener {
		if (!::interceptor.isInitialized) {
			interceptor = DarkScreenTouchItemInterceptor()
		}
		return interceptor
	}

	/**
	 * Takes the folder chosen in the picker and stores its id and display name in the filter
	 * panel.
	 */
	private fun applyFolderResult(data: Intent) {
		AdvancedFiltersPickersActivity.folderFromIntent(data)?.let { folder ->
			advancedFiltersView.setFolder(AdvancedFiltersView.FolderData(folder.id.toLong(), folder.getName(activity)))
		}
	}

	/**
	 * A category without transactionInfo is ignored, because its title resource comes from that
	 * info.
	 */
	private fun applyCategoryResult(data: Intent) {
		AdvancedFiltersPickersActivity.transactionCategoryFromIntent(data)?.let { category ->
			category.transactionInfo?.let { transactionInfo ->
				advancedFiltersView.setTransaction(
					AdvancedFiltersView.TransactionData(
						category.name,
						requireContext().getString(transactionInfo.titleRes)
					)
				)
			}
		}
	}

	/**
	 * A picker may have changed the filters, so the advanced search button follows them again.
	 */
	private fun processResultData(data: Intent?) {
		updateAdvancedButtonState()
	}

	private fun updateAdvancedButtonState() {
		showAdvancedSearchButton.isSelected = hasAdvancedFilters()
	}

	private fun hasAdvancedFilters(): Boolean = advancedFiltersView.getFiltersConfig().hasActiveFilters()

	/**
	 * HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open.
	 */
	private fun hideKeyboard() {
		val inputMethodManager =
			requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.hideSoftInputFromWindow(
			getSearchView().windowToken,
			InputMethodManager.HIDE_NOT_ALWAYS
		)
	}

	/**
	 * Rebuilds the mass-operations toolbar configuration from the current edit state and unread
	 * presence. The result flag is passed twice to updateVisibility. Nothing happens when the
	 * layout has no such toolbar.
	 */
	private fun updateMassOperationsToolbar(
		isResultsNotEmpty: Boolean,
		isUnreadExists: Boolean
	) {
		massOperationsToolBar?.let { toolbar ->
			val toolbarConfiguration = ToolbarConfigurationSearch()
				.setSelected(isEditMode())
				.apply(getConfiguration(), isUnreadExists)
			toolbar.updateVisibility(
				getToolbarAnimator(),
				isMetaThreadToolbar(),
				isResultsNotEmpty,
				isResultsNotEmpty,
				toolbarConfiguration
			)
		}
	}

	/**
	 * Only OK results with data are routed to the filter pickers. Anything else, and request codes
	 * not listed here, go to the base class. processResultData runs in every case, so the advanced
	 * button is refreshed even after a cancel.
	 */
	override fun handleActivityResult(code: RequestCode, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			when (code) {
				RequestCode.ADVANCED_SEARCH_FOLDER -> applyFolderResult(data)
				RequestCode.ADVANCED_SEARCH_TRANSACTION_CATEGORY -> applyCategoryResult(data)
				// The combined categories-and-labels picker returns the same extras as the
				// transaction picker, so both share applyCategoryResult.
				RequestCode.ADVANCED_SEARCH_CATEGORIES_AND_LABELS -> applyCategoryResult(data)
				RequestCode.ADVANCED_SEARCH_DATES_RANGE -> applyDatesResult(data)
				else -> super.handleActivityResult(code, resultCode, data)
			}
		} else {
			super.handleActivityResult(code, resultCode, data)
		}
		processResultData(data)
	}

	private fun openFolderPicker() {
		MailAppDependencies.analytics(context).onClickFilterMore("folder", true)
		startActivityWithCode(
			AdvancedFiltersPickersActivity.createFolderPickerIntent(requireContext(), null),
			RequestCode.ADVANCED_SEARCH_FOLDER
		)
	}

	/**
	 * The picker opens with the current range so it can show it. Its result comes back as
	 * ADVANCED_SEARCH_DATES_RANGE into applyDatesResult.
	 */
	private fun openDatesPicker() {
		MailAppDependencies.analytics(context).onClickFilterMore("date", true)
		startActivityWithCode(
			AdvancedFiltersPickersActivity.createDatePickerIntent(requireContext(), getBeginDate(), getEndDate(), null),
			RequestCode.ADVANCED_SEARCH_DATES_RANGE
		)
	}

	/**
	 * The combined label picker is used when labels are enabled, or when transaction categories
	 * and search categories are both enabled. Otherwise the plain transaction picker opens with
	 * the current category preselected.
	 */
	private fun openCategoryPicker() {
		MailAppDependencies.analytics(context).onClickFilterMore("category", true)
		val (hasTransaction, hasLabels) = readFeatureFlags(commonDataManager.mailboxContext)
		if ((hasTransaction && getConfiguration().isSearchCategoriesEnabled()) || hasLabels) {
			startActivityWithCode(
				AdvancedFiltersPickersActivity.createLabelPickerIntent(requireContext(), null),
				RequestCode.ADVANCED_SEARCH_CATEGORIES_AND_LABELS
			)
		} else {
			startActivityWithCode(
				AdvancedFiltersPickersActivity.createTransactionPickerIntent(
					requireContext(),
					getTransactionCategory(),
					null
				),
				RequestCode.ADVANCED_SEARCH_TRANSACTION_CATEGORY
			)
		}
	}

	/**
	 * Copies both dates through MailboxSearch.copyDate before storing them as the panel's range.
	 */
	fun applyDatesResult(data: Intent) {
		val beginDate = AdvancedFiltersPickersActivity.beginDateFromIntent(data)
		val endDate = AdvancedFiltersPickersActivity.endDateFromIntent(data)
		advancedFiltersView.setDatesRange(
			AdvancedFiltersView.DatesRange(MailboxSearch.copyDate(beginDate), MailboxSearch.copyDate(endDate))
		)
	}

	private fun getConfiguration(): Configuration = ConfigurationRepository.from(context).configuration

	/**
	 * The advanced button toggles the panel. The panel's listener turns each filter change into a
	 * new search and routes clicks on its rows to the matching picker.
	 */
	private fun setupAdvancedFilters() {
		with(showAdvancedSearchButton) {
			setOnClickListener(ToggleAdvancedSearchListener())
		}

		with(advancedFiltersView) {
			setExpandableViewListener(this@SearchMailsFragment)
			setAdvancedFiltersListener(object : AdvancedFiltersView.AdvancedFiltersListener {
				// Each filter change starts a new analytics query id and reports the changed flag
				// before the search. The button's selected state is refreshed afterwards to match.
				override fun onFiltersChanged() {
					MetaSearchAnalyticsHolder.appQid = UUID.randomUUID().toString()
					trackFilterChange()
					startSearch(isUserPerspectiveNewSearch = true)
					updateAdvancedButtonState()
				}

				override fun onCategoryCleared() {
					MailAppDependencies.analytics(this@SearchMailsFragment.context).onClickFilterMore("category", false)
				}

				override fun onDateCleared() {
					MailAppDependencies.analytics(this@SearchMailsFragment.context).onClickFilterMore("date", false)
				}

				override fun onDateClick() {
					openDatesPicker()
				}

				override fun onFolderClick() {
					openFolderPicker()
				}

				override fun onFolderCleared() {
					MailAppDependencies.analytics(this@SearchMailsFragment.context).onClickFilterMore("folder", false)
				}

				override fun onCategoryClick() {
					openCategoryPicker()
				}
			})
		}
	}

	/**
	 * The touch listener returns false so the text field still handles the touch itself.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private fun setupSearchInput() {
		val searchView = getSearchView()
		MailAppDependencies.analytics(context).onShowSearchInput("search_history")
		searchView.setSelectAllOnFocus(false)
		searchView.onItemClickListener = SuggestClickListener()
		searchView.setOnTouchListener { _, event ->
			setDarkened(true)
			if (event.action == MotionEvent.ACTION_DOWN) {
				MailAppDependencies.analytics(context).onClickSearchInput("search_history")
			}
			false
		}
		// After each edit the input-shown analytics updates, the list dims, and character styles
		// are removed so pasted formatting does not stay in the query.
		searchView.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				trackSearchInputShown(s)
				setDarkened(true)
				clearCharacterStyles(s)
			}
		})
		// Proceeds when the action is IME_ACTION_SEARCH or a key-down event arrives, for example
		// Enter on a hardware keyboard. Other actions return false and go to default handling.
		searchView.setOnEditorActionListener { _, actionId, event ->
			if (actionId != EditorInfo.IME_ACTION_SEARCH &&
				(event == null || event.action != KeyEvent.ACTION_DOWN)) {
				return@setOnEditorActionListener false
			}
			querySource = QuerySource.USER
			startSearch(true)
			updateMassOperationsToolbar(messagesAdapter.itemCount > 0,
				hasUnreadMessages())

			// The start-search event is reported here only while the filter panel is closed.
			// ToggleAdvancedSearchListener reports it when the panel closes.
			if (!isAdvancedFiltersVisible()) {
				startSearchAnalytic.track(context, searchQuery)
			}
			searchView.dismissDropDown()
			hideKeyboard()
			return@setOnEditorActionListener true
		}
	}

	/**
	 * Empty text always reports "search_history" and re-arms the flag. Non-empty text reports
	 * "search_suggest" only on the first change after that.
	 */
	private fun trackSearchInputShown(s: Editable) {
		if (s.toString().isEmpty()) {
			MailAppDependencies.analytics(context).onShowSearchInput("search_history")
			suggestionsShown = false
		} else {
			if (!suggestionsShown) {
				MailAppDependencies.analytics(context).onShowSearchInput("search_suggest")
				suggestionsShown = true
			}
		}
	}

	/**
	 * Collects every CharacterStyle span over the whole text first, then removes them one by one.
	 */
	private fun clearCharacterStyles(s: Spannable) {
		val stylesToRemove = s.getSpans(0, s.length, CharacterStyle::class.java)
		for (span in stylesToRemove) {
			s.removeSpan(span)
		}
	}

	/**
	 * Builds a new drop-down adapter each time suggestions arrive, with three sections in this
	 * order: recent searches, people, and "in letters" suggestions. The analytics callbacks report
	 * what each section shows.
	 */
	private fun setupSuggestions() {
		val activity = activity

		val sectionAdapter = SectionedSearchSuggestionsAdapter(
			activity,
			peopleSuggestions,
			commonDataManager.mailboxContext,
			object : SuggestAnalytics {
				override fun onPeopleSuggestionsShown(items: List<PeopleSearchSuggestion>) {
					// Sends one quick-answer show event per person, carrying only its position.
					for ((pos, _) in items.withIndex()) {
						MailAppDependencies.analytics(context).onShowQuickAnswerItem(pos, "contacts")
					}
				}

				override fun onSuggestionsShown(count: Int) {
					MailAppDependencies.analytics(context).onShowSuggest(
						"search_suggest", count, getSearchView().text.toString()
					)
				}

				override fun onHistoryShown(count: Int) {
					MailAppDependencies.analytics(context).onShowHistory(count)
				}
			}
		)

		sectionAdapter.addSection(
			SectionedListAdapter.Section(
				RecentSearchesAdapter(activity, recentSearches, object : SuggestAnalytics {
					// Each recent search is reported once, through shownItems. The event carries
					// whether the input was empty, the current tab's source key, the position and
					// the typed text.
					override fun onRecentSearchShown(pos: Int, item: RecentMailboxSearch) {
						if (shownItems.contains(item)) return
						shownItems.add(item)
						val query = getSearchView().text
						val filter: String =
							if (query
									.isEmpty()
							) "search_history"
							else "search_suggest"
						val analyticFilterValue =
							getSearchSourceKey(SearchType.values()[searchTypeAdapter.currentItem])
						MailAppDependencies.analytics(context).onShowHistoryItem(
							filter,
							analyticFilterValue,
							pos, getSearchView().text.toString()
						)
					}
				}
				)
			)
		)

		sectionAdapter.addSection(
			SectionedListAdapter.Section(
				resources.getString(R.string.search_suggestions_people),
				PeopleSearchSuggestionsAdapter(activity, ArrayList())
			)
		)

		sectionAdapter.addSection(
			SectionedListAdapter.Section(
				resources.getString(R.string.search_suggestions_in_letters),
				SimpleSearchSuggestionsAdapter(activity)
			)
		)

		getSearchView().setAdapter(sectionAdapter)
		// Forces an edit-mode refresh with the current state, so the toolbar and adapter match the
		// new drop-down.
		updateEditMode(isEditMode(), true)
	}

	/**
	 * Reads the keys written by onSaveInstanceState. It is also called with fragment arguments,
	 * which may carry the same keys. A missing search type falls back to TEXT.
	 */
	private fun restoreState(savedInstanceState: Bundle) {
		val searchTypeValue = savedInstanceState.getString(
			"extra_search_type", SearchType.TEXT.toString()
		)
		val types = SearchType.values()
		// SearchType.values() is in ordinal order and enums compare by ordinal, so the binary
		// search returns the type's ordinal, which is also its tab position.
		val i = Arrays.binarySearch(types, SearchType.valueOf(searchTypeValue))
		searchTypeAdapter.selectItem(i)
		searchQuery = savedInstanceState.getSerializable("extra_search_query") as MailboxSearch?
		if (savedInstanceState.getBoolean("extra_advanced_search_visible")) {
			advancedFiltersView.expandImmediately()
		}

		// Seeding the last search means a later track call with an equal query sends no
		// start-search event.
		startSearchAnalytic.remember(searchQuery)

		//set up initial query text
		if (searchQuery != null) {
			// Text that was typed but not yet searched wins over text derived from the saved query
			// through the current tab's factory.
			val searchString = savedInstanceState.getString("extra_action_bar_text")
				?: getSearchFactory().extractSearchString(searchQuery)
			getSearchView().setText(searchString)
			updateAdvancedButtonState()
		}

		(savedInstanceState.getSerializable("extra_query_source") as QuerySource?)?.also {
			querySource = it
		}
	}

	fun loadSuggestions() {
		presenter.requestSuggestions()
	}

	/**
	 * Keys used for tab-click analytics; TO and FROM map to "to" and "from".
	 */
	private fun getAnalyticsKey(searchType: SearchType): String {
		return when (searchType) {
			SearchType.TEXT -> "all"
			SearchType.SUBJECT -> "subject"
			SearchType.TO -> "to"
			SearchType.FROM -> "from"
		}
	}

	/**
	 * Keys used as the source in history analytics; these differ from getAnalyticsKey only for TO
	 * and FROM.
	 */
	private fun getSearchSourceKey(searchType: SearchType): String {
		return when (searchType) {
			SearchType.TEXT -> "all"
			SearchType.SUBJECT -> "subject"
			SearchType.TO -> "inbox_to"
			SearchType.FROM -> "inbox_from"
		}
	}

	/**
	 * Tells the adapter events service about the mode, refreshes the mass-operations toolbar, and
	 * after the first layout swaps the navigation icon: cancel in edit mode, back otherwise.
	 * Listeners and the list are updated last.
	 */
	private fun updateEditMode(isEditState: Boolean, force: Boolean) {
		val toolbar = getToolBar()
		adapterEventsService.onEditModeChanged(isEditState, force)
		val isResultsNotEmpty = messagesAdapter.itemCount > 0
		updateMassOperationsToolbar(isResultsNotEmpty, hasUnreadMessages())
		if (layoutReady && toolbar.isSearching()) {
			toolbar.setSearchMode(isEditMode())
			if (isEditMode()) {
				val drawable = toolbarManager.getToolbarConfiguration().getCancelIcon()
				toolbar.setNavigationIcon(drawable)
				toolbar.navigationView.visibility = View.VISIBLE
			} else {
				val drawable = toolbarManager.getToolbarConfiguration().getBackIcon()
				toolbar.setNavigationIcon(drawable)
			}
		}
		if (isEditMode()) refreshItems()
		(activity as? EditModeListener)?.onEditModeChanged(isEditState)
	}

	/**
	 * Builds the controller that runs searches and owns the mail adapter. The edit-mode controller
	 * reads the folder id from the filter panel when asked, so it always sees the current folder
	 * filter.
	 */
	override fun createController(savedInstanceState: Bundle?): BaseMessagesController<*> {
		val editModeController =
			EditModeMailsSearchController(
				this,
				EditModeMailsSearchController.FilterFolderProvider { advancedFiltersView.getFolder()?.id })
		val delegateFactory = Locator.locate(requireContext(), EmptyStateDelegateFactory::class.java)
		delegateFactory.init(requireActivity())
		controller = SearchMessagesController(
			requireActivity(),
			this,
			swipeRefreshLayout,
			this,
			this,
			this,
			editModeController,
			currentFolder,
			searchQuery,
			this,
			paymentPlatesPresenterFactory,
			delegateFactory,
			SearchViewTypeFactoryCreator(),
			listAnalytics,
			analyticsHandler,
			goToActionHandler,
			analyticTracker
		)
		(controller.mailsAdapter as CommonMailListAdapter).setSelectionListener(this)
		controller.mailsAdapter.itemActionsFactory = messagesActionsFactory

		return controller
	}

	override fun onFolderUpdated(folder: MailBoxFolder?) {
		setActionBarTitle(getString(R.string.mapp_search_letters))
	}

	/**
	 * Stores both suggestion lists and rebuilds the drop-down only while attached to an activity.
	 * Without one, the lists wait for the next rebuild.
	 */
	override fun showSearchSuggestions(result: SearchSuggestionResult) {
		MailAppDependencies.analytics(context).onShowHistory(result.recentSuggestions.size)
		peopleSuggestions = result.peopleSuggestions
		recentSearches = result.recentSuggestions

		if (activity != null) {
			setupSuggestions()
		}
	}

	/**
	 * Leaves edit mode first, so a new result list never opens with an old selection. With a query
	 * or a filter present it performs a full search and starts both performance traces. Otherwise
	 * it sends a query with empty search text from the current source. In both cases the list
	 * scrolls to the top.
	 */
	private fun startSearch(isUserPerspectiveNewSearch: Boolean) {
		if (isEditMode()) {
			updateEditMode(false, true)
			cancelMetaThreadEdit()
		}
		if (isQueryBlank()) {
			performSearch()

			val filtersSnapshot = advancedFiltersView.getFiltersConfig()
			analyticsHandler.trackSearchStart(
				searchQuery.searchText ?: "", querySource.alias,
				filtersSnapshot.transaction?.name?.lowercase(),
				isUserPerspectiveNewSearch
			)
			analyticsHandler.trackMailSearchStart(
				searchQuery.searchText ?: "",
				isUserPerspectiveNewSearch, querySource.alias
			)

			PerformanceMonitor.getInstance(requireContext().applicationContext).let {
				it.searchServerTrace.start()
				it.searchLocalTrace.start()
			}
		} else {
			// An empty query goes straight to the controller. It skips performSearch, so there are
			// no new analytics ids, no phrase check and no keyboard handling.
			searchQuery = MailboxSearch.Builder().setSearchText("").build()
			controller.startSearch(searchQuery, querySource)
		}
		onNewSearchStarted()
	}

	/**
	 * The results of a new search are shown from their start.
	 */
	private fun onNewSearchStarted() {
		recyclerView.scrollToPosition(0)
	}

	/**
	 * When the filter panel is closed, the input loses focus, the cursor moves to the end, the
	 * keyboard hides and the dimming is lifted. With the panel open they stay, so the user can
	 * keep adjusting filters.
	 */
	private fun performSearch() {
		if (!advancedFiltersView.isExpanded()) {
			getSearchView().clearFocus()
			getSearchView().setSelection(getSearchView().text.length)
			hideKeyboard()

			setDarkened(false)
		}

		// Every performed search gets a new query id and resets the server id and found count,
		// before the controller is called.
		MetaSearchAnalyticsHolder.appQid = UUID.randomUUID().toString()
		MetaSearchAnalyticsHolder.bqid = null
		MetaSearchAnalyticsHolder.foundCount = 0

		searchQuery = buildSearchQuery()

		val searchText = searchQuery.searchText
		checkSecretPhrase(searchText)

		controller.startSearch(searchQuery, querySource)

		MailAppDependencies.analytics(context).searchEvent(
			"Results",
			getCurrentType()
		)
	}

	/**
	 * The current tab's factory turns the text into a builder, then each active flag, the date
	 * range, the folder and the category are layered on. Inactive flags are left unset rather than
	 * set to false.
	 */
	private fun buildSearchQuery(): MailboxSearch {
		// Soft hyphens (U+00AD) are removed so they do not change the matched text.
		val query = getSearchView().text.toString().replace("\u00AD", "")
		val searchBuilder = getSearchFactory().createSearchBuilder(query)
		val filtersConfig = advancedFiltersView.getFiltersConfig()

		with(filtersConfig) {
			if (unread) {
				searchBuilder.setUnread(true)
			}

			if (flagged) {
				searchBuilder.setFlagged(true)
			}

			if (withAttachments) {
				searchBuilder.setWithAttachments()
			}
		}

		applyDateRange(searchBuilder)
		applyFolderFilter(searchBuilder)
		applyCategoryFilter(searchBuilder)

		searchBuilder.setIsNewSearchEnabled(getConfiguration().getSearchConfig().isNewSearchEnabled())
		return searchBuilder.build()
	}

	private fun applyDateRange(searchBuilder: MailboxSearch.Builder) {
		searchBuilder.setBeginDate(getBeginDate())
		searchBuilder.setEndDate(getEndDate())
	}

	/**
	 * Resolves the panel's folder id to a folder through the data manager. A missing filter sets
	 * the folder to null.
	 */
	private fun applyFolderFilter(searchBuilder: MailboxSearch.Builder) {
		val folderData = advancedFiltersView.getFolder()
		searchBuilder.setFolder(
			if (folderData != null) {
				commonDataManager.getFolderById(
					AccessCallBackHolder(accessibilityErrorDelegate, null),
					folderData.id
				)
			} else {
				null
			}
		)
	}

	/**
	 * The same chosen category becomes a search category when search or mail categories are
	 * enabled in configuration, and a transaction category otherwise.
	 */
	private fun applyCategoryFilter(searchBuilder: MailboxSearch.Builder) {
		if (getConfiguration().isSearchCategoriesEnabled() || getConfiguration().isMailCategoriesEnabled()) {
			searchBuilder.setSearchCategory(getTransactionCategory())
		} else {
			searchBuilder.setTransactionCategory(getTransactionCategory())
		}
	}

	private fun getBeginDate(): Date? = advancedFiltersView.getDatesRange()?.beginDate

	private fun getEndDate(): Date? = advancedFiltersView.getDatesRange()?.endDate

	private fun getTransactionCategory(): MailItemTransactionCategory? {
		// Turns the stored category name back into the enum with valueOf. A name that is not an
		// enum constant would throw.
		return advancedFiltersView.getTransaction()?.let { category -> MailItemTransactionCategory.valueOf(category.name) }
	}

	/**
	 * Picks the factory from the selected tab's position. This works because tab positions equal
	 * SearchType ordinals.
	 */
	private fun getSearchFactory(): SearchFactory = SearchType.values()[searchTypeAdapter.currentItem].searchFactory

	private fun getSearchConfig(): SearchConfig {
		return SearchConfig.getSearchConfig(requireContext())
	}

	/**
	 * Clears the analytics query ids. On an initial launch it slides the toolbar away once and
	 * closes search when the animation ends; otherwise it closes search at once.
	 */
	private fun exitSearch() {
		MetaSearchAnalyticsHolder.appQid = (null)
		MetaSearchAnalyticsHolder.bqid = (null)
		if (isInitialLaunch) {
			if (!toolbarHideRequested) {
				toolbarHideRequested = true
				hideToolbarLayout()
			}
		} else {
			fragmentListener.closeSearch()
		}

	}

	/**
	 * After each refresh the analytics handler records either that results appeared or that the
	 * search came back empty.
	 */
	override fun onRefreshFinished() {
		val itemCount = getMessagesAdapter().itemCount
		if (itemCount > 0) analyticsHandler.trackFirstResultShown() else analyticsHandler.trackEmptyResult()
	}

	override fun showEmptyState() {
		messagesAdapter.selectAll()
	}

	override fun getMessagesAdapter(): BaseMailMessagesAdapter<*> = controller.mailsAdapter

	private fun getSearchView(): AutoCompleteTextView = getToolBar().searchInput

	override fun dismiss(params: SnackbarParams) {
		snackbarUpdater.dismiss(params)
	}

	/**
	 * Reports the snackbar message with the "search_input" label before passing it on, and always
	 * reports the snackbar as shown.
	 */
	override fun showParams(params: SnackbarParams): Boolean {
		MailAppDependencies.analytics(context)
			.onShowSnackbar(params.message, "search_input")
		snackbarUpdater.showParams(params)
		return true
	}

	override fun replace(oldState: SnackbarParams, newParams: SnackbarParams) {
		snackbarUpdater.replace(oldState, newParams)
	}

	/**
	 * Creates the presenter and analytics handler before any view exists. The handler is
	 * registered with listAnalytics so list events reach it.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		val obtainer = InteractorObtainers.forFragment(this)
		val accessor = getInteractorAccessor(activity)
		presenter = SearchMailsPresenter(this, obtainer, accessor, commonDataManager)
		isInitialLaunch = savedInstanceState == null
		if (isInitialLaunch) {
			// A fresh launch turns off the activity transition; the toolbar slide-in started from
			// onResume is used instead.
			requireActivity().overridePendingTransition(0, 0)
		}
		analyticsHandler = SearchAnalyticsHandler(requireContext())
		listAnalytics.addHandler(analyticsHandler)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Order matters: the toolbar and its manager are needed by initAdvancedSearchViews for the
		// arrow icon, and the filter panel and tabs must exist before restoreState writes into
		// them.
		val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
		rootView = view
		setupListView(recyclerView)
		setupToolbar()
		setupStatusBar()
		initAdvancedSearchViews()
		setupFiltersView()
		setupTabs()
		toolbarManager.applyToolbarStyle()
		val coordinatorLayout = rootView.findViewById<ViewGroup>(com.vk.superapp.R.id.coordinator_layout)
		snackbarUpdater = MailSnackbarUpdaterImpl(
			coordinatorLayout,
			inflater,
			context,
			R.id.search_mass_operations_toolbar
		)
		// Saved state wins over arguments, so a recreated screen restores what the user had rather
		// than the launch request.
		val state = savedInstanceState ?: arguments
		if (state != null) {
			restoreState(state)
		}
		setupAdvancedFilters()
		setupSearchInput()
		loadSuggestions()
		massOperationsToolBar = findMassOperationsToolbar(
			rootView,
			R.id.search_mass_operations_toolbar
		)
			?.apply {
				setExtraDataSupplier(null)
				setActionsCallback(MassOperationsToolbarListener())
			}
		MailAppDependencies.analytics(context).onShowFilter("all")
		// Each scroll reports newly visible mail for analytics.
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				trackVisibleItems(recyclerView.layoutManager as? LinearLayoutManager)
			}
		})
		return rootView
	}

	override fun onStart() {
		super.onStart()
		MailAppDependencies.analytics(context).searchView()
	}

	/**
	 * Restores the saved state again, rebuilds the filter panel from the query when arguments
	 * exist, disables pull-to-refresh, and runs the first search. The search counts as new for the
	 * user only without saved state.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (savedInstanceState != null) {
			restoreState(savedInstanceState)
		}
		if (arguments != null) restoreFiltersFromQuery()
		swipeRefreshLayout.isEnabled = false
		startSearch(savedInstanceState == null)

		// Without saved state the list starts dimmed when there is no query text, so the user
		// begins at the input.
		if (savedInstanceState != null) {
			setDarkened(savedInstanceState.getBoolean("extra_screen_darken"))
		} else {
			setDarkened(searchQuery == null || TextUtils.isEmpty(searchQuery.searchText))
		}
	}

	/**
	 * Copies the query's flags, dates, folder and category into the filter panel. A date range is
	 * set only when both ends exist.
	 */
	fun restoreFiltersFromQuery() {
		val unread = if (searchQuery.unread != null) searchQuery.unread else false
		val flagged = if (searchQuery.flagged != null) searchQuery.flagged else false
		val withAttachments = if (searchQuery.withAttachments != null) searchQuery.withAttachments else false

		val datesRange = if (searchQuery.beginDate != null && searchQuery.endDate != null) {
			AdvancedFiltersView.DatesRange(
				MailboxSearch.copyDate(searchQuery.beginDate.date),
				MailboxSearch.copyDate(searchQuery.endDate.date)
			)
		} else {
			null
		}

		val transactionCategory = searchQuery.transactionCategory
		var transactionData = transactionCategory?.transactionInfo?.let { info ->
			AdvancedFiltersView.TransactionData(
				transactionCategory.name,
				requireContext().getString(info.titleRes)
			)
		}
		val searchCategory = searchQuery.searchCategory
		// A search category with transactionInfo replaces a transaction category taken above.
		searchCategory?.transactionInfo?.let { info ->
			transactionData = AdvancedFiltersView.TransactionData(
				searchCategory.name,
				requireContext().getString(info.titleRes)
			)
		}

		val mailBoxFolder = searchQuery.mailBoxFolder
		val folderData = if (mailBoxFolder != null) {
			AdvancedFiltersView.FolderData(mailBoxFolder.id, mailBoxFolder.getName(activity))
		} else {
			null
		}

		advancedFiltersView.setFiltersConfig(
			AdvancedFiltersView.FiltersConfig(withAttachments, flagged, unread, folderData, datesRange, transactionData)
		)
		// The "previous" config holds only the flags, so the next computeFilterChange compares
		// flags against the values just restored.
		advancedFiltersView.setPreviousFiltersConfig(
			AdvancedFiltersView.FiltersConfig(withAttachments, flagged, unread, null, null, null)
		)
	}

	/**
	 * Stops at the first unread MailItem. Non-mail rows are skipped.
	 */
	fun hasUnreadMessages(): Boolean {
		val items = messagesAdapter.getMailItems()
		items.forEach { item ->
			if (item is MailItem<*> && item.isUnread) return true
		}
		return false
	}

	override fun exitEditModeWithReason(reason: DisablingEditModeReason?, updatingDataSetAllowed: Boolean) {
		reason?.let {
			logDisablingEditMode(reason)
		}
		updateEditMode(false, updatingDataSetAllowed)
	}

	override fun enterEditModeWithReason(reason: EnablingEditModeReason?, updatingDataSetAllowed: Boolean) {
		reason?.let {
			logEnablingEditMode(reason)
		}
		updateEditMode(true, updatingDataSetAllowed)
		MailAppDependencies.analytics(context).onQuickActionShow()
	}

	/**
	 * The count is read before the items are replaced, so the first-result event fires only when
	 * the list goes from empty to non-empty. A new query id is made when the headers span more
	 * than one page.
	 */
	override fun updateHeaders(headers: List<MailListItem<*>>) {
		val itemCount = getMessagesAdapter().itemCount
		getMessagesAdapter().setMailItems(headers)
		val pageSize = pageCountFor(headers.size)
		if (pageSize > 1) {
			MetaSearchAnalyticsHolder.appQid = UUID.randomUUID().toString()
		}
		MailAppDependencies.analytics(context).onShowResult(
			pageOffset(headers.size, pageSize),
			pageSize,
			searchQuery.searchText ?: ""
		)
		if (itemCount == 0 && getMessagesAdapter().itemCount > 0) {
			analyticsHandler.trackFirstResultShown()
		}
		// Reapplies selection and edit state to the new items.
		restoreEditState()
	}

	override fun addDecoration(mailsDecoration: MailsDecoration) {

	}

	override fun showBottomBar(bottomBarState: BottomBarState) {
		updateMassOperationsToolbar(messagesAdapter.itemCount > 0, hasUnreadMessages())
	}

	fun getToolBar(): CustomSearchToolbar {
		return toolbar
	}

	/**
	 * Does nothing when the state is unchanged. Otherwise it attaches a one-shot listener and
	 * plays the animator forward to dim, or in reverse to undim.
	 */
	fun setDarkened(enable: Boolean) {
		if (screenDarkened != enable) {
			screenDarkened = enable
			val darkenAnimator = getDarkenAnimator()
			if (enable) {
				log.d("Darken enabled")
				darkenAnimator.addListener(FromLightToDarkAnimationListener())
				darkenAnimator.start()
			} else {
				log.d("Darken disabled")
				darkenAnimator.addListener(FromDarkToLightAnimationListener())
				darkenAnimator.reverse()
			}
		}
	}

	/**
	 * Dragging the results closes the keyboard, so it does not cover them.
	 */
	private fun setupListView(listView: RecyclerView) {
		listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					hideKeyboard()
				}
			}
		})
	}

	/**
	 * Lazily creates a single animator that moves the list's darken property from 1 to 0.4 over
	 * the platform's short animation time. Reversing the same animator restores it.
	 */
	private fun getDarkenAnimator(): ObjectAnimator {
		var animator = darkenAnimator
		if (animator == null) {
			val newDarkenAnimator = ObjectAnimator.ofFloat(
				recyclerView,
				DarkenLayerTypeProperty(),
				1f,
				0.4f
			)
			val duration =
				resources.getInteger(android.R.integer.config_shortAnimTime)
			newDarkenAnimator?.duration = duration.toLong()
			darkenAnimator = newDarkenAnimator
			animator = newDarkenAnimator
		}
		return animator
	}

	private fun getToolbarAnimator(): ToolBarAnimator? {
		return (activity as? ToolbarAnimatorFactory)?.toolBarAnimator
	}

	/**
	 * Adds the tabs' height, so content offset by the base class starts below the tab row.
	 */
	override fun getTopOffset(): Int {
		return super.getTopOffset() + tabsLayout.height
	}

	override fun getLayoutId(): Int {
		return R.layout.search_fragment
	}

	@Keep
	fun getScreen(): String {
		return "Search"
	}

	/**
	 * Shows the selected count, ignoring the total number of messages.
	 */
	override fun formatTitle(messagesCount: Int, selectedCount: Int): String {
		return getString(R.string.selected, selectedCount)
	}

	override fun getToolbarManager(): ToolbarManager {
		return toolbarManager
	}

	fun isHeaderEnabled(): Boolean {
		return false
	}

	override fun clearItems() {
		messagesAdapter.deselectAll()
	}

	/**
	 * Reports the switch from the current tab to the clicked one before selecting it, so the
	 * "from" key still names the old tab. Then it searches again.
	 */
	override fun onTabClick(source: Any) {
		val type = source as SearchType
		analyticsHandler.trackSearchFilter(type)
		MailAppDependencies.analytics(context).onClickFilter(
			getAnalyticsKey(SearchType.values()[searchTypeAdapter.currentItem]),
			getAnalyticsKey(type)
		)
		searchTypeAdapter.selectItem(getTypeIndex(type))
		startSearch(true)

		if (!isAdvancedFiltersVisible()) {
			startSearchAnalytic.track(context, searchQuery)
		}
	}

	/**
	 * Linear search for the type's position among the enum values.
	 */
	private fun getTypeIndex(type: SearchType): Int {
		val types = SearchType.values()
		for (i in types.indices) {
			if (type == types[i]) return i
		}
		throw IllegalArgumentException("No such search type")
	}

	override fun updateCounter(counter: Long) {

	}

	/**
	 * Each quick action runs the base behaviour first, then reports the action name and whether
	 * threads are enabled. Some actions also send a short click event.
	 */
	override fun markSpam(id: String?) {
		super.markSpam(id)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"MarkSpam",
			screenNameForAnalytics()
		)
		MailAppDependencies.analytics(context).onQuickActionClick("spam")
	}

	override fun markNotSpam(id: String?) {
		super.markNotSpam(id)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"MarkNoSpam",
			screenNameForAnalytics()
		)
	}

	override fun archiveMail(id: String?) {
		super.archiveMail(id)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"Archive",
			screenNameForAnalytics()
		)

	}

	override fun deleteMail(id: String?) {
		super.deleteMail(id)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"Delete",
			screenNameForAnalytics()
		)
		MailAppDependencies.analytics(context).onQuickActionClick("delete")
	}

	override fun moveToTrash(id: String?) {
		super.moveToTrash(id)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"MoveToBin",
			screenNameForAnalytics()
		)
		MailAppDependencies.analytics(context).onQuickActionClick("delete")

	}

	/**
	 * The analytics call's second argument: whether the current account shows threads.
	 */
	private fun screenNameForAnalytics(): Boolean =
		ThreadPreferenceActivity.isThreadsEnabledForCurrent(requireContext())

	override fun moveMail(id: String?, fromFolderId: Long) {
		super.moveMail(id, fromFolderId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"Move",
			screenNameForAnalytics(),
			fromFolderId.toString()
		)
		MailAppDependencies.analytics(context).onQuickActionClick("move")
	}

	override fun markMail(markMethod: MarkOperation, id: String?) {
		super.markMail(markMethod, id)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			markMethod.nameForLogger,
			screenNameForAnalytics()
		)
		MailAppDependencies.analytics(context).onQuickActionClick(markMethod.nameForLogger.lowercase())
	}

	override fun onQuickActionSelected(holder: QuickActionsAdapter.QaHolder?) {
		super.onQuickActionSelected(holder)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(
			"Show",
			screenNameForAnalytics()
		)
		MailAppDependencies.analytics(context).onQuickActionShow()

	}

	/**
	 * Back first closes an open filter panel. Then it leaves edit mode, or otherwise exits search,
	 * and it always reports the back press as handled.
	 */
	override fun onBackPressed(): Boolean {
		trackBackClick()
		if (isAdvancedFiltersVisible()) {
			setAdvancedFiltersVisible(false)
			return true
		}
		val prevOrientation = (activity as? BaseMailActivity)?.orientation
		val initOrientation = activity?.intent?.getIntExtra("extra_prev_orientation", 0)
		// When the activity's orientation differs from the one passed in the launch intent (and
		// that one is not 0), the screen is no longer treated as an initial launch, so exitSearch
		// closes without the slide-out.
		if (prevOrientation != initOrientation && (initOrientation == null || initOrientation != 0)) {
			isInitialLaunch = false
		}
		val toolbar = getToolBar()
		if (isEditMode()) {
			toolbar.setSearchMode(false)
			cancelMetaThreadEdit()
			return true
		}
		exitSearch()
		return true
	}

	/**
	 * Updates the button's accessibility description before expanding or collapsing the panel.
	 */
	private fun setAdvancedFiltersVisible(visible: Boolean) {
		searchAccessibilityDelegate.setSearchIconDescription(showAdvancedSearchButton, visible)
		if (visible) {
			advancedFiltersView.expand()
		} else {
			advancedFiltersView.collapse()
		}
	}

	private fun isAdvancedFiltersVisible(): Boolean = advancedFiltersView.isExpanded()

	private fun isMetaThreadToolbar(): Boolean {
		return getConfiguration().isMetaThreadToolbarEnabled()
	}

	/**
	 * Moves the toolbar layout by its own height over 400 ms: down to show, up to hide. The
	 * callback runs when the animation finishes.
	 */
	private fun animateToolbarLayout(expand: Boolean, onAnimationEnd: Runnable) {
		val layout = toolbarLayout
		val height = layout.height
		toolbarLayout.animate()
			.translationYBy(
				if (expand) {
					height.toFloat()
				} else {
					-height.toFloat()
				}
			)
			.setDuration(400)
			.setInterpolator(FastOutSlowInInterpolator())
			.setListener(SearchMailsFragmentAnimateToolbarLayoutClosure(onAnimationEnd))
			.start()
	}

	private fun showToolbarLayout() {
		// After the slide-in, the keyboard and recent searches are offered.
		animateToolbarLayout(true) { refreshSuggestionsIfEmpty() }
	}

	private fun hideToolbarLayout() {
		animateToolbarLayout(false) { fragmentListener?.closeSearch() }
	}

	/**
	 * While the toolbar is in search mode, the base class builds the menu; otherwise the search
	 * menu from the toolbar configuration is inflated.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		if (getToolBar().isSearching()) {
			super.onCreateOptionsMenu(menu, inflater)
		} else {
			inflater.inflate(toolbarManager.getToolbarConfiguration().getMailsSearchMenu(), menu)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Home in edit mode is handled by the base class, and the back icon is restored unless
		// select-all mode stays on. Outside edit mode, home runs the search again.
		if (item.itemId == com.vk.qr.R.id.home) {
			if (isEditMode()) {
				super.onOptionsItemSelected(item)
				if (!messagesAdapter.isSelectAllMode()) {
					getToolBar().setNavigationIcon(toolbarManager.getToolbarConfiguration().getBackIcon())
				}
			} else {
				startSearch(true)
			}
			return true
		} else {
			trackSelectAction(item)
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Maps the chosen menu item to an analytics name and reports it with the number of selected
	 * items. Select-all sends its own event with the item count and no name.
	 */
	private fun trackSelectAction(item: MenuItem) {
		val ids = selectedIds
		val selectedCount = ids.size
		val itemId = item.itemId
		val action = getEditModeController()
		var itemName: String? = ""
		when (itemId) {
			action.getMarkAllReadMenuId(), action.getMarkReadMenuId() -> itemName = "read"
			action.getMarkUnreadAllMenuId(), action.getMarkUnreadMenuId() -> itemName = "unread"
			action.getMarkFlaggedAllMenuId(), action.getFlagSelectedMenuId() -> itemName = "flag"
			action.getMarkUnflaggedAllMenuId(), action.getMarkUnflaggedMenuId() -> itemName = "unflag"
			action.getMoveMenuId() -> itemName = "move"
			action.getSpamMenuId() -> itemName = "spam"
			action.getDeleteMenuId() -> itemName = "delete"
			action.getArchiveMenuId() -> itemName = "archive"
			R.id.toolbar_action_select_all -> {
				itemName = null
				val adapter = messagesAdapter
				MailAppDependencies.analytics(context).onSelectActionAll(messagesAdapter.itemCount)
			}

			else -> itemName = null
		}
		if (!itemName.isNullOrEmpty()) MailAppDependencies.analytics(context).onSelectActionClick(
			selectedCount,
			itemName
		)


	}


	/**
	 * Toolbar setup waits for the first global layout, when sizes are known. The listener removes
	 * itself, and layoutReady blocks repeats if it fires again before removal.
	 */
	override fun onResume() {
		super.onResume()
		if (isMetaThreadToolbar()) {
			MailAppDependencies.analytics(context).metaThreadToolbarView(hasUnreadMessages(), getScreen())
		}

		val toolbar = getToolBar()
		toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					if (layoutReady) return
					layoutReady = true

					toolbar.setTitle("")
					toolbar.setCancelListener(toggleAdvancedClickListener)
					toolbar.setupSearchMode()
					toolbar.setSearchMode(isEditMode())

					if (isInitialLaunch) {
						// Starts the toolbar one height above its place, so showToolbarLayout's
						// downward move lands it at zero.
						toolbarLayout.translationY = -toolbarLayout.height.toFloat()
						showToolbarLayout()
					} else {
						refreshSuggestionsIfEmpty()
					}

					toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
				}
			})

	}

	/**
	 * Acts only while attached. It opens the keyboard after a delay when the input is empty, then
	 * may show recent searches.
	 */
	private fun refreshSuggestionsIfEmpty() {
		if (isAdded) {
			val query = getSearchView().text
			if (query.isEmpty()) {
				getToolBar().showKeyboardDelayed()
			}
			showRecentSearchesDropDown()
		}
	}

	/**
	 * Shows recent searches only in search mode, with no real query text (empty or the "*"
	 * match-all), and when the drop-down's anchor view exists in the activity.
	 */
	private fun showRecentSearchesDropDown() {
		if (!getToolBar().isSearching()) return
		if (searchQuery != null &&
			searchQuery.searchText != "*" &&
			searchQuery.searchText.isNotEmpty()
		) {
			return
		}

		val activity: Activity? = activity

		if (!isAdded || activity == null || activity.findViewById<View>(getSearchView().dropDownAnchor) == null) {
			return
		}

		recentSearches?.let { recentSearches ->
			if (recentSearches.isNotEmpty()) {
				getSearchView().showDropDown()
				MailAppDependencies.analytics(context).searchRecentView()
			}
		}
	}

	/**
	 * Writes the keys restoreState reads, including the typed text and dimming state, before the
	 * base class saves its own.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable("extra_search_query", searchQuery)
		val searchTypeName = SearchType.values()[searchTypeAdapter.currentItem]
		outState.putString("extra_search_type", searchTypeName.toString())
		outState.putString("extra_action_bar_text", getSearchView().text.toString())
		outState.putBoolean(
			"extra_advanced_search_visible",
			isAdvancedFiltersVisible()
		)
		outState.putBoolean("extra_screen_darken", screenDarkened)
		outState.putSerializable("extra_query_source", querySource)
		super.onSaveInstanceState(outState)
	}

	/**
	 * Opening the panel reports the move from the current tab to "more", dims the list and reports
	 * the filter-more action. Closing reports the reverse, undims, and reports the start-search
	 * event.
	 */
	private inner class ToggleAdvancedSearchListener : View.OnClickListener {
		override fun onClick(v: View) {
			val visible = !isAdvancedFiltersVisible()
			setAdvancedFiltersVisible(visible)
			if (visible) {
				MailAppDependencies.analytics(context)
					.onClickFilter(
						getAnalyticsKey(
							SearchType.values()[searchTypeAdapter.currentItem]
						),
						"more"
					)
				MailAppDependencies.analytics(context).searchActionToggleAdvancedSearch()
				setDarkened(true)
				analyticsHandler.trackSearchFilterMore()
			} else {
				MailAppDependencies.analytics(context)
					.onClickFilter(
						"more",
						getAnalyticsKey(
							SearchType.values()[searchTypeAdapter.currentItem]
						)
					)
				setDarkened(false)
				startSearchAnalytic.track(context, searchQuery)
			}
		}

	}

	/**
	 * At the start of dimming, the list gets the background colour and the touch interceptor, is
	 * tagged as darkened, and pull-to-refresh is disabled. Nothing happens if the fragment has
	 * lost its context.
	 */
	private inner class FromLightToDarkAnimationListener : DarkenAnimationListener() {
		override fun onAnimationStart(animation: Animator) {
			super.onAnimationStart(animation)
			val ctx = context ?: return

			recyclerView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.bg))
			recyclerView.addOnItemTouchListener(getTouchInterceptor())
			recyclerView.setTag(R.id.tag_darken_screen_enabled, true)

			swipeRefreshLayout.isEnabled = false
		}
	}

	/**
	 * The darkened tag is cleared at the start of undimming. The transparent background,
	 * interceptor removal and pull-to-refresh come back only when the reverse run ends.
	 */
	private inner class FromDarkToLightAnimationListener : DarkenAnimationListener() {
		override fun onAnimationEnd(animation: Animator) {
			super.onAnimationEnd(animation)
			recyclerView.setBackgroundColor(Color.TRANSPARENT)
			recyclerView.removeOnItemTouchListener(getTouchInterceptor())
			swipeRefreshLayout.isEnabled = true
		}

		override fun onAnimationStart(animation: Animator) {
			super.onAnimationStart(animation)
			recyclerView.setTag(R.id.tag_darken_screen_enabled, false)
		}
	}

	/**
	 * Removes itself on end or cancel, so listeners added by each setDarkened call do not pile up
	 * on the shared animator.
	 */
	private open class DarkenAnimationListener : AnimatorListenerAdapter() {
		override fun onAnimationCancel(animation: Animator) {
			animation.removeListener(this)
		}

		override fun onAnimationEnd(animation: Animator) {
			animation.removeListener(this)
		}
	}

	/**
	 * While the list is dim, the first touch undims it, closes the filter panel, hides the
	 * keyboard and removes this listener. The touch is consumed so it cannot open a list item.
	 */
	private inner class DarkScreenTouchItemInterceptor : RecyclerView.SimpleOnItemTouchListener() {
		override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
			setDarkened(false)
			setAdvancedFiltersVisible(false)
			hideKeyboard()
			recyclerView.removeOnItemTouchListener(this)
			return true
		}
	}

	/**
	 * Rotates the arrow by 180 degrees times the panel's expansion, centring the drawable in the
	 * button first. For example, progress 0.5 gives 90 degrees. The panel content fades in with
	 * the same value as alpha.
	 */
	override fun onProgressChanged(position: Float) {
		val rotation = 180 * position
		val matrix = Matrix()
		val drawable = showAdvancedSearchButton.drawable
		val minimumWidth = drawable.minimumWidth
		val minimumHeight = drawable.minimumHeight
		matrix.setTranslate(
			((showAdvancedSearchButton.width - minimumWidth) / 2).toFloat(),
			((showAdvancedSearchButton.height - minimumHeight) / 2).toFloat()
		)
		matrix.postRotate(
			rotation,
			(showAdvancedSearchButton.width / 2f).roundToInt().toFloat(),
			(showAdvancedSearchButton.height / 2f).roundToInt().toFloat()
		)
		showAdvancedSearchButton.imageMatrix = matrix
		rootView.findViewById<View>(R.id.advanced_search_scrollable_child)
			.alpha = position
	}

	/**
	 * Declaration order sets the tab order and the ordinal used as tab position: TEXT 0, FROM 1,
	 * TO 2, SUBJECT 3.
	 */
	enum class SearchType(
		val searchFactory: SearchFactory,
		val titleResource: Int
	) {
		TEXT(TextSearchFactory(), R.string.tab_all),
		FROM(FromSearchFactory(), R.string.tab_from),
		TO(ToSearchFactory(), R.string.tab_to),
		SUBJECT(SubjectSearchFactory(), R.string.tab_subject)
	}

	/**
	 * Turns typed text into a builder for one search field, and reads that field back out of a
	 * saved search to refill the input.
	 */
	interface SearchFactory : SearchStringExtractor, Serializable {
		fun createSearchBuilder(input: String): MailboxSearch.Builder

		fun extractSearchString(search: MailboxSearch?): String?
	}

	interface SearchStringExtractor

	/**
	 * All callbacks default to no-ops, so each adapter's listener overrides only the events it
	 * reports.
	 */
	interface SuggestAnalytics {
		fun onRecentSearchShown(pos: Int, item: RecentMailboxSearch) {}

		fun onHistoryShown(count: Int) {}

		fun onPeopleSuggestionsShown(items: List<PeopleSearchSuggestion>) {}

		fun onSuggestionsShown(count: Int) {}
	}

	private class TextSearchFactory : SearchFactory {
		override fun createSearchBuilder(input: String): MailboxSearch.Builder {
			// Empty text becomes "*", which showRecentSearchesDropDown also treats as having no
			// query.
			val text = if (TextUtils.isEmpty(input)) "*" else input
			return MailboxSearch.Builder().setSearchText(text)
		}

		override fun extractSearchString(search: MailboxSearch?): String? {
			return search?.searchText
		}

		companion object {
			private const val serialVersionUID = 7011358025784305024L
		}
	}

	private class FromSearchFactory : SearchFactory {
		override fun createSearchBuilder(input: String): MailboxSearch.Builder = MailboxSearch.Builder().setFrom(input)

		override fun extractSearchString(search: MailboxSearch?): String? {
			return search?.from
		}

		companion object {
			private const val serialVersionUID = -7432622272591322983L
		}
	}

	private class ToSearchFactory : SearchFactory {
		override fun createSearchBuilder(input: String): MailboxSearch.Builder = MailboxSearch.Builder().setTo(input)

		override fun extractSearchString(search: MailboxSearch?): String? {
			return search?.to
		}

		companion object {
			private const val serialVersionUID = 6970898983716567991L
		}
	}

	private class SubjectSearchFactory : SearchFactory {
		override fun createSearchBuilder(input: String): MailboxSearch.Builder = MailboxSearch.Builder().setSubject(input)

		override fun extractSearchString(search: MailboxSearch?): String? {
			return search?.subject
		}

		companion object {
			private const val serialVersionUID = -5638936975453179197L
		}
	}

	/**
	 * Returns 0, the transparent colour int, so the tabs draw no indicator or divider.
	 */
	private class SimpleColorizer : SlidingTabLayout.TabColorizer {
		override fun getIndicatorColor(position: Int): Int {
			return 0
		}

		override fun getDividerColor(position: Int): Int {
			return 0
		}
	}

	private inner class SearchTypeAdapter : SlidingTabLayout.PageAdapter() {
		override fun bindTabView(view: TextView, position: Int) {
			view.text = activity?.getString(SearchType.values()[position].titleResource)
		}

		/**
		 * Changing tabs in edit mode switches the toolbar out of search mode.
		 */
		override fun selectItem(position: Int) {
			super.selectItem(position)
			if (isEditMode()) {
				getToolBar().setSearchMode(false)
			}
		}

		override fun getCount(): Int {
			return SearchType.values().size
		}

		override fun getItem(position: Int): Any {
			return SearchType.values()[position]
		}
	}

	/**
	 * Sends the start-search event only when the search differs from the last one tracked or
	 * remembered. Repeated calls with an equal query stay silent.
	 */
	private class StartSearchAnalytic : SearchAnalyticBase() {
		private var lastSearch: MailboxSearch? = null

		fun track(context: Context?, mailboxSearch: MailboxSearch) {
			if (lastSearch != mailboxSearch) {
				lastSearch = mailboxSearch
				MailAppDependencies.analytics(context).searchUserStartSearchAction(
					tab,
					unread,
					attach,
					date,
					folder,
					category
				)
			}
		}

		override fun getSearch(): MailboxSearch? {
			return lastSearch
		}

		fun remember(mailboxSearch: MailboxSearch?) {
			lastSearch = mailboxSearch
		}
	}

	/**
	 * Handles a tap on a drop-down row by type. A person switches to the FROM tab; a recent search
	 * switches to its own type and is reported; a mail suggestion only sets the source. All three
	 * then search, report and hide the keyboard.
	 */
	private inner class SuggestClickListener : AdapterView.OnItemClickListener {
		override fun onItemClick(
			parent: AdapterView<*>,
			view: View,
			position: Int,
			id: Long
		) {
			val item = parent.getItemAtPosition(position)
			if (item is PeopleSearchSuggestion) {
				val indexOf = (parent.adapter as SectionedSearchSuggestionsAdapter)
					.selectedPeopleSuggestions.indexOf(item)
				MailAppDependencies.analytics(context).onClickQuickAnswerItem(
					"contacts",
					indexOf
				)
				// The binary search returns FROM's ordinal, 1, for the reason given in
				// restoreState.
				val type = Arrays.binarySearch(SearchType.values(), SearchType.FROM)
				searchTypeAdapter.selectItem(type)
				querySource = QuerySource.PEOPLE_SUGGESTION
			} else if (item is RecentMailboxSearch) {
				val type = Arrays.binarySearch(SearchType.values(), item.searchType)
				searchTypeAdapter.selectItem(type)
				val filter = getSearchSourceKey(SearchType.values()[type])
				val query = getSearchView().text
				val filterString: String =
					if (query.isEmpty()) "search_history" else "search_suggest"
				MailAppDependencies.analytics(context).onClickHistoryItem(
					filterString, position, filter, getSearchView().text.toString()
				)
				MailAppDependencies.analytics(context).searchRecentAction()
				querySource = QuerySource.HISTORY
			} else if (item is SearchSuggestion) {
				querySource = QuerySource.MAIL_SUGGESTION
			}

			startSearch(true)
			startSearchAnalytic.track(context, searchQuery)
			updateMassOperationsToolbar(messagesAdapter.itemCount > 0,
				hasUnreadMessages())
			hideKeyboard()
			MailAppDependencies.analytics(context).searchEvent(
				"Suggest_tap",
				getCurrentType()
			)
		}

	}

	/**
	 * Mass-operation actions: marking read runs on the controller. The other handlers only change
	 * selection or edit mode, or report analytics.
	 */
	private inner class MassOperationsToolbarListener : MassOperationsToolBar.ActionsCallback {

		override fun onMarkAllReadClicked() {
			controller.markSelectedAsRead(selectedIds)
			// The evaluator turns the selected count into a bucket string, which is sent as is and
			// also parsed as an int for the select-action event.
			val messagesCount = MailsOperationCountEvaluator().evaluate(getUnreadMessagesCount())
			MailAppDependencies.analytics(context).metaThreadToolbarActionWithCountBucket(
				"markread",
				hasUnreadMessages(),
				getScreen(),
				messagesCount
			)

			MailAppDependencies.analytics(context)
				.onSelectActionClick(Integer.parseInt(messagesCount), "read")
		}

		/**
		 * Toggles between selecting all and none, then reports the item count both as a bucket and
		 * as a raw number.
		 */
		override fun onSelectAllClicked() {
			val isSelectedAll = messagesAdapter.isSelectAllMode()
			if (isSelectedAll) {
				messagesAdapter.deselectAll()
			} else {
				messagesAdapter.selectAll()
			}
			val messagesCount = MailsOperationCountEvaluator().evaluate(getAvailableMessagesCount())
			MailAppDependencies.analytics(context).metaThreadToolbarActionWithCountBucket(
				"selectall",
				hasUnreadMessages(),
				getScreen(),
				messagesCount
			)
			MailAppDependencies.analytics(context)
				.onSelectActionAll(getAvailableMessagesCount())
		}

		override fun onCancelEditClicked() {
			cancelMetaThreadEdit()
		}

		override fun onEditClicked() {
			startMetaThreadEdit()
		}

		override fun onDeleteAllClicked() {
			val messagesCount = MailsOperationCountEvaluator().evaluate(getUnreadMessagesCount())
			MailAppDependencies.analytics(context)
				.onSelectActionClick(Integer.parseInt(messagesCount), "delete")
		}

		override fun onAdditionClicked() {
			MailAppDependencies.analytics(context).metaThreadToolbarAction(
				"addition",
				hasUnreadMessages(),
				getScreen()
			)
		}

		override fun onMuteClicked() {}

		override fun onUnmuteClicked() {}

		@Keep
		private fun getUnreadMessagesCount(): Int {
			return selectedIds.size
		}

		@Keep
		private fun getAvailableMessagesCount(): Int {
			return messagesAdapter.itemCount
		}

	}

	/**
	 * Returns null for View.NO_ID, or when no view has the id.
	 */
	private fun findMassOperationsToolbar(parent: View, id: Int): MassOperationsToolBar? {
		return if (id != View.NO_ID) {
			parent.findViewById<View>(id) as MassOperationsToolBar?
		} else {
			null
		}
	}

	companion object {

		private val log = Log.getLog(SearchMailsFragment::class.java)

	}
}
