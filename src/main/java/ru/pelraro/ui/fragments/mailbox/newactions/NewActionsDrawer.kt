/*
 * Presents a bottom sheet with a contacts row and a set of actions, laid out either as a grid or
 * as a vertical list, and sends every tap to a presenter that is created in onCreate. The
 * presenter drives the sheet through the View callbacks. show fills both sections, and the other
 * callbacks start an activity, route a portal URI or post a snackbar, then close the drawer
 * through the host activity. A close button built from configuration sits in its own container.
 * The closeFabShown flag records whether that button shows the cross icon; the flag is saved
 * across recreation and applied again in onResume.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import com.vk.search.R as SearchR
import com.vk.superapp.R as SuperappR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.kit.TodoNavigator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.DistanceItemDecoration
import ru.pelraro.ui.Fab
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.fab.FabViewProvider
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logTag = "NewActionsDrawer", logLevel = Level.D)
class NewActionsDrawer :
    Hilt_NewActionsDrawer(),
    NewActionsPresenter.View,
    ContactsSectionAdapter.ItemClickListener,
    GridActionsAdapter.ItemClickListener {
    companion object {
        /**
         * Bundle key for closeFabShown. The class-name prefix keeps it apart from keys the
         * superclass writes into the same bundle.
         */
        private val IS_SHOWN_EXTRA = NewActionsDrawer::class.java.name + "_is_shown_extra"
        /**
         * Drawable state merged into highlighted list icons so that a state-list drawable can pick
         * its highlighted variant.
         */
        private val HIGHLIGHTED_STATE = intArrayOf(R.attr.hightlighted)
    }

    @Inject
    lateinit var configRepo: ConfigurationRepository

    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager

    /**
     * This field and the next are taken from the host activity by safe cast in onCreate. Either
     * stays null when the activity lacks that interface, and every call through it then does
     * nothing.
     */
    private var snackbarUpdater: SnackbarUpdater? = null
    private var navDrawerResolver: NavDrawerResolver? = null

    private lateinit var presenter: NewActionsPresenter
    private lateinit var linearContainer: CardView
    private lateinit var gridContainer: CardView
    private lateinit var actionLayout: LinearLayout
    private lateinit var contactsSection: RecyclerView
    private lateinit var gridActionsRecycler: RecyclerView
    private lateinit var closeFabView: ImageView
    private lateinit var closeFab: Fab
    /**
     * True once the button shows the cross. showCloseFab animates only while this is false, so
     * repeated calls animate at most once.
     */
    private var closeFabShown = false
    /**
     * Holds the animator started by showCloseFab so that it stays reachable after the call
     * returns.
     */
    internal var closeFabAnimator: ViewPropertyAnimator? = null
    /**
     * Looked up only in scrollToActions, in phone landscape; otherwise it stays null.
     */
    private var scrollLayout: NestedScrollView? = null

    private lateinit var contactsSectionAdapter: ContactsSectionAdapter
    private lateinit var gridActionsAdapter: GridActionsAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_new_actions_drawer

    override val drawerType: DrawerType
        get() = DrawerType.Actions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenterFactory is inherited. The presenter must exist before onViewCreated calls
        // onShow on it.
        presenter = presenterFactory.createNewActionsPresenter(this)
        snackbarUpdater = activity as? SnackbarUpdater
        navDrawerResolver = activity as? NavDrawerResolver
        // The adapters belong to the fragment rather than the view, so they outlive view
        // recreation and are attached again in updateContactsSection and showGridActions.
        contactsSectionAdapter = ContactsSectionAdapter(requireContext(), this)
        gridActionsAdapter = GridActionsAdapter(requireContext(), this)
    }

    override fun onPause() {
        super.onPause()
        // Passes true on pause and false on resume, and only while an accessibility service is
        // enabled.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            accessibilityViewManager.setFragmentAccessibility(true, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Puts the cross icon back to match the flag. closeFab is lateinit and was set in
        // onViewCreated, which runs before onResume.
        if (closeFabShown) {
            closeFab.showCrossIcon(closeFabView)
        }
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            accessibilityViewManager.setFragmentAccessibility(false, this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_SHOWN_EXTRA, closeFabShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsSection = view.findViewById(R.id.popular_contacts)
        gridActionsRecycler = view.findViewById(R.id.actions_recycler)
        linearContainer = view.findViewById(R.id.actions_linear_container)
        gridContainer = view.findViewById(R.id.actions_grid_container)

        addContactsDecoration(contactsSection)

        actionLayout = view.findViewById(R.id.actions_list)

        // The Fab implementation is chosen from the configuration's menuFabConfig.
        closeFab = FabViewProvider().createFab(configRepo.configuration.menuFabConfig)
        val fabContainer: ViewGroup = view.findViewById(R.id.close_fab_container)
        closeFabView = closeFab.createFab(requireActivity(), fabContainer)

        // The cross is shown at once, but a restored state then replaces the flag (false if the
        // key is missing). With a restored false, a later showCloseFab animates the cross again
        // over the icon already set here.
        closeFabShown = true
        closeFab.showCrossIcon(closeFabView)

        closeFabView.contentDescription = requireContext().getString(R.string.accessibility_close_fab_actions)
        closeFabView.accessibilityTraversalBefore = R.id.popular_contacts
        closeFabView.setOnClickListener(::handleCloseClick)

        if (savedInstanceState != null) {
            closeFabShown = savedInstanceState.getBoolean(IS_SHOWN_EXTRA, false)
        }

        // Bottom-sheet state changes are handed to a closure that holds this fragment and the
        // callback receiver. onSheetCollapsed and showCloseFab are internal so that such code can
        // reach them.
        addBottomSheetCallback {
            onStateChanged(NewActionsDrawerOnViewCreatedClosure2x1(this@NewActionsDrawer, this))
        }

        // Starts the presenter, which answers through show and the other View callbacks.
        presenter.onShow()
    }

    /**
     * A peek of 100 percent opens the sheet at full height.
     */
    override fun getPeekHeightPercent(): Int {
        return 100
    }

    private fun showMessage(@StringRes message: Int) {
        // The drawer is closed first; the snackbar itself is posted by the host activity through
        // snackbarUpdater.
        navDrawerResolver?.closeDrawer()
        val params = SnackbarParams()
            .setMessage(getString(message))
        snackbarUpdater?.showParams(params)
    }

    override fun showContacts() {
        TodoNavigator.openTodo()
        navDrawerResolver?.closeDrawer()
    }

    override fun showEmailToMyselfHint() {
        presenter.onAttach(requireContext())
        navDrawerResolver?.closeDrawer()
    }

    override fun openNewEmail(targetEmail: String?, wayToOpenNewEmail: WayToOpenNewEmail) {
        // Starts from the write intent for ACTION_SEND, then points it explicitly at
        // SharingActivity with the default category.
        val newEmailIntent = WriteActivity.createIntentForAction(requireContext(), Intent.ACTION_SEND)
            .setClass(requireContext(), SharingActivity::class.java)
            .addCategory(Intent.CATEGORY_DEFAULT)
        WriteActivity.putWayToOpenExtra(newEmailIntent, wayToOpenNewEmail)
        if (targetEmail != null) {
            // Intent.EXTRA_EMAIL expects a String array, so the single address is wrapped. When
            // targetEmail is null, no recipient is preset.
            newEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(targetEmail))
        }
        // Calls through context?, so nothing starts if the fragment is already detached.
        context?.startActivity(newEmailIntent)
        navDrawerResolver?.closeDrawer()
    }

    override fun hideContacts() {
        CallsActivity.attach(requireContext())
        navDrawerResolver?.closeDrawer()
    }

    override fun showLoading() {
        // Builds the portal URI with two query parameters, routes it, then closes the drawer.
        val uri = Uri.parse("portal://Marusia/user_input_event").buildUpon()
            .appendQueryParameter("event", "mail_write_message_event")
            .appendQueryParameter("utm_from", "menu_plus")
            .build()
        Portal.getRouter().route(uri)
        navDrawerResolver?.closeDrawer()
    }

    override fun hideLoading() {
        Portal.getRouter().route(Uri.parse("portal://AddressBook"))
        navDrawerResolver?.closeDrawer()

    }

    override fun hideActions() {
        // Goes through showMessage, so the drawer closes and then this string appears as a
        // snackbar.
        showMessage(R.string.calendar_page_load_failed)
    }

    override fun close() {
        navDrawerResolver?.closeDrawer()
    }

    override fun setContactsToOpenedSheet(contacts: List<ContactModel>, emailToMyselfStyleInContacts: EmailToMyselfStyle?) {
        // Only refreshes the adapter's data. It relies on show having already attached the adapter
        // to contactsSection.
        contactsSectionAdapter.updateContacts(contacts, emailToMyselfStyleInContacts)
    }

    override fun show(contacts: List<ContactModel>, actions: List<Action>, emailToMyselfStyleInContacts: EmailToMyselfStyle?, actionsType: ActionsViewType) {
        updateContactsSection(contacts, emailToMyselfStyleInContacts)
        // Only the matching container is made visible; the other keeps its layout-defined
        // visibility.
        when (actionsType) {
            ActionsViewType.GRID -> showGridActions(actions)
            ActionsViewType.LIST -> showListActions(actions)
        }
        // Acts only on phones in landscape; everywhere else it does nothing.
        scrollToActions()
    }

    override fun onContactSelected(contact: ContactModel, position: Int) {
        presenter.onContactClicked(contact, position)
    }

    override fun onSendToMyselfClicked() {
        presenter.onContactsUpdated()
    }

    override fun onAllContactsClicked() {
        presenter.onActionsExpanded()
    }

    override fun onActionSelected(actionType: ActionType) {
        dispatchAction(actionType)
    }

    private fun handleActionClick(action: Action, view: View) {
        dispatchAction(action.type)
    }

    /**
     * Both list rows (through handleActionClick) and grid cells (through onActionSelected) arrive
     * here. Each ActionType triggers one presenter call.
     */
    private fun dispatchAction(action: ActionType) {
        when (action) {
            ActionType.CREATE_EMAIL -> presenter.onDialogShown()
            ActionType.DICTATE_EMAIL -> presenter.onContactsRequested()
            ActionType.CREATE_CALL -> presenter.onActionsDismissed()
            ActionType.CREATE_EVENT -> presenter.onAllContactsClicked()
            ActionType.CREATE_TASK -> presenter.onEmailToMyselfClicked()
            ActionType.TO_MYSELF -> presenter.onActionsCollapsed()
        }
    }

    private fun handleCloseClick(view: View) {
        presenter.onClose()
    }

    private fun showGridActions(actions: List<Action>) {
        gridContainer.visibility = View.VISIBLE
        // Half of the actions per row, rounded up
        val columnCount = actions.size / 2 + actions.size % 2
        val columns = GridLayoutManager(context, columnCount)
        columns.spanSizeLookup = NewActionsDrawerFillActionsGridClosure1x1(columnCount, actions)
        gridActionsRecycler.layoutManager = columns
        gridActionsRecycler.adapter = gridActionsAdapter
        // Data is set after the layout manager and adapter, so the first layout already uses the
        // spans computed above.
        gridActionsAdapter.setActions(actions)
    }

    private fun showListActions(actions: List<Action>) {
        linearContainer.visibility = View.VISIBLE
        actions.forEach { action ->
            val actionView = createActionView(actionLayout, action)
            actionLayout.addView(actionView)
        }
    }

    private fun createActionView(root: ViewGroup, action: Action): View {
        val actionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.new_action_list_item, root, false)
        actionView.isClickable = true
        actionView.isFocusable = true

        val actionTitle = actionView.findViewById<TextView>(R.id.action_name)
        // Null when detached. The same value serves as the label and the accessibility
        // description.
        val title = context?.getString(action.titleResId)
        actionTitle.text = title
        val icon = actionView.findViewById<ImageView>(SearchR.id.action_icon)

        if (action.isHighlighted) {
            actionTitle.setTypeface(null, Typeface.BOLD)
            // The state is stored on the ImageView and merged into its drawable state, so it also
            // applies to the drawable set on the next line.
            icon.setImageState(HIGHLIGHTED_STATE, true)
        }
        icon.setImageResource(action.drawableResId)
        // Gives each row the id carried by its Action.
        actionView.id = action.viewId

        actionView.setOnClickListener {
            handleActionClick(action, it)
        }

        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            setupAccessibleAction(actionView, title)
        }

        return actionView
    }

    private fun updateContactsSection(contacts: List<ContactModel>, emailToMyselfStyleInContacts: EmailToMyselfStyle?) {
        contactsSection.adapter = contactsSectionAdapter
        contactsSectionAdapter.updateContacts(contacts, emailToMyselfStyleInContacts)
    }

    private fun scrollToActions() {
        // Runs only in landscape on a non-tablet device.
        if (SystemUtils.isLandscape(requireContext()) && SystemUtils.isTablet(requireContext()).not()) {
            scrollLayout = view?.findViewById(SuperappR.id.scroll_layout)
            expand()
            // Posting lets the scroll run after the layout pass started by expand. FOCUS_DOWN
            // scrolls to the bottom, where the actions are.
            scrollLayout?.post { scrollLayout?.fullScroll(View.FOCUS_DOWN) }
            // The close button animates in 300 ms later, after the sheet has expanded and
            // scrolled.
            Handler(Looper.getMainLooper()).postDelayed({
                showCloseFab()
            }, 300)
        }
    }

    /** The sheet peeks at full height, so dragging it down to collapsed closes it. */
    internal fun onSheetCollapsed() {
        hide()
    }

    /**
     * Starts the cross animation once and then sets the flag, so later calls and onResume leave
     * the icon alone.
     */
    internal fun showCloseFab() {
        if (!closeFabShown) {
            closeFabAnimator = closeFab.animateToCrossIcon(closeFabView)
            closeFabAnimator?.start()
            closeFabShown = true
        }
    }

    private fun addContactsDecoration(recyclerView: RecyclerView) {
        // The gap in pixels between contact items. The second decoration argument is 0.
        val space = resources.getDimensionPixelSize(R.dimen.new_actions_space_between_contacts)
        recyclerView.addItemDecoration(DistanceItemDecoration(space, 0))
    }

    private fun setupAccessibleAction(view: View, actionTitle: String?) {
        // The row's title becomes its spoken label, and the Button role makes screen readers
        // announce the row as a button.
        view.contentDescription = actionTitle
        AccessibilityUtils.setAccessibilityRole(view, Button::class.java)
    }
}
