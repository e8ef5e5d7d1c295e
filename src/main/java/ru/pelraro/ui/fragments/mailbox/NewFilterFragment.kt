/*
 * Runs a screen for building a mail filter: a toolbar with a save menu, an address field of email
 * bubbles, a folder label and two checkboxes. User actions go to a presenter, and the presenter
 * drives the screen back through the View callbacks this class implements. The presenter is
 * created in onViewCreated, after onCreateView has built the views and the toolbar manager, so
 * listeners and the menu can use both. When the filter is ready, its parameters go to a progress
 * dialog. Results from dialogs and activities come back through onRequestResult, which passes them
 * to a delegate that feeds the presenter.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.addressbook.AddressBookActivity
import ru.pelraro.ui.addressbook.PermissionedAddressbookAutoCompleteAdapter
import ru.pelraro.ui.dialogs.CreateFilterProgress
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.fragments.ShowCounter
import ru.pelraro.ui.fragments.ShowCounters
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialog
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.FilterActivityResultDelegate
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterPresenter
import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView
import ru.pelraro.ui.fragments.mailbox.newmail.EmailBubble
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.util.ActivityResultListener
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.bundleOf

@LogConfig(logLevel = Level.D, logTag = "NewFilterFragment")
open class NewFilterFragment : AbstractAccessFragment(), NewFilterPresenter.View {

    companion object {

        /**
         * Packs the account name and the optional sender list into arguments; initPresenter reads
         * "account_name" and hands the whole bundle to the presenter's initialize.
         */
        @JvmStatic
        fun create(accountName: String, fromEmails: Array<String>?): Fragment {
            return NewFilterFragment().apply {
                arguments = bundleOf(
                    "account_name" to accountName,
                    "from_emails" to fromEmails
                )
            }
        }
    }

    /**
     * Stays null until the first onResume, which creates it just before the suggestion adapter
     * that takes it is rebuilt.
     */
    private var showCounter: ShowCounter? = null
    /**
     * Assigned only in initPresenter, so reading presenter earlier, or in a subclass that skips
     * the assignment without overriding presenter, throws UninitializedPropertyAccessException.
     */
    private lateinit var newFilterPresenter: NewFilterPresenter

    /**
     * The edit screen hands in its own presenter here.
     */
    protected open val presenter: NewFilterPresenter
        get() = newFilterPresenter
    /**
     * Built right after the presenter in onViewCreated, so that it can wrap the presenter.
     */
    private lateinit var activityResultDelegate: ActivityResultListener
    private lateinit var applyToInboxCheckBox: CheckBox
    private lateinit var markAsReadCheckBox: CheckBox
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    protected lateinit var fromView: CompoundLetterView
    protected lateinit var folderView: TextView
    protected lateinit var toolbar: CustomToolbar
    protected lateinit var toolbarManager: ToolbarManager

    /**
     * Casts the host to BaseMailActivity, so any other host throws ClassCastException. It also
     * assigns toolbarManager, which onCreateOptionsMenu later reads for the menu resource.
     */
    private fun setupToolbar(view: View) {
        val activity = activity as BaseMailActivity
        val actionBarShadow = view.findViewById<View>(R.id.action_bar_shadow)
        toolbar = view.findViewById(R.id.toolbar)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setTitle(getTitleRes())
        ToolbarConfigurator()
            .createToolbarManagerWithVisibility(activity, toolbar, actionBarShadow)
            .also { toolbarManager = it }.also {
                toolbar.setNavigationIcon(it.configuration.backIcon)
            }
    }

    /**
     * Starts with no suggestion adapter; the real one is attached in onResume. Each change in
     * bubble count sends the full token list to the presenter.
     */
    private fun setupFromView(view: View) {
        fromView = view.findViewById<View>(R.id.from) as CompoundLetterView
        fromView.setSuggestionAdapter(null)
        fromView.setIconClickListener {
            presenter.onAddAddressClicked()
        }
        fromView.setChangeBubbleCountListener {
            presenter.onAddressesSelected(fromView.rfc822Tokens)
        }
        fromView.setFirstCharDeletedListener {
            presenter.onFolderClicked()
        }
        fromView.setPermissionRequestListener(FragmentPermissionListener(this))
    }

    /**
     * Rebuilds the adapter so its filter starts from whatever text is currently typed, and uses
     * the latest show counter.
     */
    private fun updateAddressAdapter() {
        val contentFilter = fromView.editText.text.toString()
        fromView.setSuggestionAdapter(
            PermissionedAddressbookAutoCompleteAdapter
                .create(requireActivity(), showCounter, contentFilter)
        )
        presenter.onDestroy()
    }

    /**
     * Removes the existing bubbles first, so repeated calls replace the list instead of appending
     * to it.
     */
    override fun showFromEmails(fromEmails: List<String>) {
        fromView.removeBubbles()
        fromEmails.forEach {
            fromView.addBubble(EmailBubble(it))
        }
    }

    /**
     * Results from the folder dialog come back to this fragment under MOVE_TO_FOLDER. Committing
     * while allowing state loss avoids an exception after onSaveInstanceState, but the dialog can
     * then be lost on restore.
     */
    override fun showAccount(account: String) {
        FoldersDialog.newInstance(account, R.string.action_move_to_folder, 0L)
            .also { it.setTargetFragmentWithCode(this, RequestCode.MOVE_TO_FOLDER) }
            .let {
                parentFragmentManager.beginTransaction().apply {
                    add(it, "FOLDER_SELECTION_DIALOG")
                    commitAllowingStateLoss()
                }
            }
    }

    override fun showFolderPicker() {
        startActivityWithCode(
            AddressBookActivity.createIntent(activity),
            RequestCode.ADD_ADDRESS
        )
    }

    /**
     * Always sets the senders, target folder and read flag; the apply-to folder is set only when
     * applyToInbox is true. For example, (["a@b"], 5, true, true) gives froms ["a@b"],
     * moveFolderId 5, markAsRead true and applyToFolders(0L).
     */
    protected fun createFilterParameters(
        fromEmails: List<String>,
        idFolder: Long,
        markAsRead: Boolean,
        applyToInbox: Boolean
    ): FilterParameters {
        val builder = FilterParameters.Builder()
            .froms(fromEmails)
            .moveFolderId(idFolder)
            .markAsRead(markAsRead)

        if (applyToInbox) builder.applyToFolders(0L)

        return builder.build()
    }

    /**
     * The progress dialog reports back under FILTER_ADDED_SUCCESS, which then reaches the delegate
     * through onRequestResult.
     */
    override fun showFilterState(
        account: String,
        fromEmails: List<String>,
        idFolder: Long,
        markAsRead: Boolean,
        applyToInbox: Boolean
    ) {
        CreateFilterProgress.newInstance(
            createFilterParameters(
                fromEmails = fromEmails,
                markAsRead = markAsRead,
                idFolder = idFolder,
                applyToInbox = applyToInbox
            ),
            account
        ).also { it.setTargetFragmentWithCode(this, RequestCode.FILTER_ADDED_SUCCESS) }
            .show(parentFragmentManager, "progress_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Depends on toolbarManager from setupToolbar, which runs in onCreateView before any menu
        // is created.
        inflater.inflate(toolbarManager.configuration.filterNewMenu, menu)
    }

    /**
     * Subclasses override this to change the toolbar title, which setupToolbar reads.
     */
    @StringRes
    protected open fun getTitleRes(): Int{
        return R.string.add_filter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.new_filter, container, false).apply {
            setupToolbar(this)
            setupFromView(this)
            findViewById<View>(R.id.moveTo).setOnClickListener {
                presenter.onBackPressed()
            }
            folderView = findViewById(R.id.folder)

            markAsReadCheckBox = findViewById(R.id.mark_as_read)
            // The box ignores direct taps. Its container row handles them and passes the box's
            // current, untoggled state to the presenter, so the tick changes only when the
            // presenter calls back.
            markAsReadCheckBox.isClickable = false
            findViewById<View>(R.id.mark_as_read_container).setOnClickListener {
                presenter.onApplyToInboxChanged(markAsReadCheckBox.isChecked)
            }
            applyToInboxCheckBox = findViewById(R.id.apply_to_inbox)
            applyToInboxCheckBox.isClickable = false
            findViewById<View>(R.id.apply_to_messages_container).setOnClickListener {
                presenter.onMarkAsReadChanged(applyToInboxCheckBox.isChecked)
            }
        }

    /**
     * Lets the superclass consume the item first; the home arrow closes the whole activity rather
     * than just popping this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (super.onOptionsItemSelected(item)) {
           return true
        }
        return when(item.itemId) {
            android.R.id.home -> { requireActivity().finish(); true }
            R.id.toolbar_action_save_filter -> { presenter.onStop() ; true }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        presenter.onSaveClicked()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rebuilds the suggestion adapter only once READ_CONTACTS no longer needs requesting, so a
        // denied request leaves the current adapter in place.
        if(!Permission.READ_CONTACTS.shouldBeRequested(requireActivity())) updateAddressAdapter()
    }

    override fun onResume() {
        super.onResume()
        // A new counter is made on every resume, and the adapter is rebuilt right after so that it
        // uses it.
        showCounter = ShowCounters.createAutocompleteCounter(activity)
        updateAddressAdapter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its state here, and on recreation gets it back as
        // savedInstanceState in initialize.
        presenter.onSaveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter(savedInstanceState)
        activityResultDelegate = FilterActivityResultDelegate(presenter)
    }

    /**
     * Open so that subclasses can supply their own presenter. This path creates one through the
     * factory and hands it both the fragment arguments and any saved state.
     */
    protected open fun initPresenter(savedInstanceState: Bundle?) {
        val presenterFactory = getPresenterFactory()
        val account: String = requireArguments().getString("account_name", "")
        newFilterPresenter = presenterFactory.createNewFilterPresenter(this, account)
        presenter.initialize(requireArguments(), savedInstanceState)
    }

    override fun setSaveButtonEnabled(needEnabledSaveButton: Boolean) {
        toolbar.menu.run {
            // findItem yields null before the menu exists, and the call then does nothing.
            findItem(R.id.toolbar_action_save_filter)?.let {
                it.isEnabled = needEnabledSaveButton
            }
        }
    }

    override fun showContactPicker() {
        // Only when there are no bubbles and no typed text is the field reset. The watcher is
        // detached around setText so that the reset does not fire it.
        if (fromView.bubbleCount == 0 && fromView.inputText.isEmpty()) {
            fromView.editText.run {
                removeTextChangedListener(fromView.textWatcher)
                setText("")
                addTextChangedListener(fromView.textWatcher)
            }
        }
    }

    override fun onRequestResult(code: RequestCode, resultCode: Int, data: Intent?) {
        super.onRequestResult(code, resultCode, data)
        // The superclass sees the result first, then the delegate turns it into presenter calls.
        activityResultDelegate.onActivityResult(code, resultCode, data)
    }

    override fun showApplyToInbox(applyToInbox: Boolean) {
        applyToInboxCheckBox.isChecked = applyToInbox
    }

    override fun showFolderName(folderName: String) {
        folderView.text = folderName
    }

    /**
     * Open so that subclasses can drop extra view references too; it runs from onDestroyView.
     */
    open fun clearViews() {
        viewCache.clear()
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun showInvalidEmail(email: String) {
        // Adds the address as a bubble, like any other entry.
        fromView.addBubble(EmailBubble(email))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun showMarkAsRead(markAsRead: Boolean) {
        markAsReadCheckBox.isChecked = markAsRead
    }

    override fun showToast(message: String) {
        // Shows the message through the app reporter built from the host activity.
        AppReporter.getInstance(activity).createBuilder().withMessage(message).show()
    }
}
