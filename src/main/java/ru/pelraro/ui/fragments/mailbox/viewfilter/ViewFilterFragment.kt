/*
 * Shows one mail filter read-only: its sender addresses as disabled bubbles, its target folder
 * name and its mark-as-read flag. The filter id and account name live in the fragment arguments,
 * and both getters re-read them on each access. A presenter created in onViewCreated sends the
 * filter data back through the ViewFilterPresenter.View methods. The toolbar edit item goes
 * through the presenter to openEditFilter, which starts the edit screen for a result. An OK result
 * carrying a new id is written into the arguments and handed to the presenter, so the filter is
 * loaded again under that id.
 */
package ru.pelraro.ui.fragments.mailbox.viewfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore
import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView
import ru.pelraro.ui.fragments.mailbox.newmail.EmailBubble
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.Locator
import ru.pelraro.utils.bundleOf
import java.util.LinkedHashMap

internal class ViewFilterFragment : AbstractAccessFragmentCore(), ViewFilterPresenter.View {
    private lateinit var presenter: ViewFilterPresenter
    private lateinit var fromView: CompoundLetterView
    private lateinit var moveToFolderName: TextView
    private lateinit var markAsRead: CheckBox

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.filter, container, false)
        setupToolbar(view)

        fromView = view.findViewById(R.id.from)
        // The sender field only displays addresses here, so its users icon is hidden; INVISIBLE
        // keeps the icon's space in the layout, unlike GONE.
        fromView.findViewById<View>(R.id.users_icon).visibility = View.INVISIBLE

        fromView.setSuggestionAdapter(null)

        moveToFolderName = view.findViewById(R.id.folder)

        markAsRead = view.findViewById(R.id.mark_as_read)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created only after onCreateView has bound every view field, because the presenter
        // subscribes to the interactor's channels when it is built and may call the View methods,
        // which use those lateinit fields.
        presenter = presenterFactory.createViewFilterPresenter(this, account, filterId)
    }

    private fun setupToolbar(rootView: View) {
        val actionBarShadow: View = rootView.findViewById(R.id.action_bar_shadow)
        val toolbar: CustomToolbar = rootView.findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.filter)
        val toolbarManager = ToolbarConfigurator().createToolbarManagerWithVisibility(
            requireActivity(),
            toolbar,
            actionBarShadow
        )
        toolbar.setNavigationIcon(toolbarManager.configuration.getBackIcon())
        // Back navigation finishes the whole host activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        toolbar.inflateMenu(toolbarManager.configuration.getFilterViewMenu())
        // Returns true only for the edit item, so this listener leaves every other item unhandled.
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.toolbar_action_filter_edit) {
                presenter.onEditFilterRequested()
                return@setOnMenuItemClickListener true
            }

            false
        }
    }

    override fun openEditFilter() {
        val editFilterIntent = Locator.from(context).locate(Navigator::class.java)
            .createIntentFromResId(R.string.action_edit_filter)
        // These are the same keys that fromIntent reads, so the edit screen gets the current id
        // and account, including an id replaced by an earlier edit.
        editFilterIntent.putExtra("filter_id", filterId)
        editFilterIntent.putExtra("account_name", account)
        // The result comes back through onRequestResult, tagged UPDATE_FILTER.
        startActivityWithCode(editFilterIntent, RequestCode.UPDATE_FILTER)
    }

    override fun setMarkAsRead(markAsRead: Boolean) {
        this.markAsRead.isChecked = markAsRead
    }

    override fun showFromEmails(fromEmails: List<String>) {
        // Old bubbles are removed first because this runs both on each filter state update and on
        // a loaded-senders event; without the removal, addresses would repeat.
        fromView.removeBubbles()
        fromEmails.forEach { email -> fromView.addBubble(EmailBubble(email)) }

        // Disabled so the addresses cannot be edited on this screen.
        fromView.setEnabled(false)
    }

    override fun showFolderName(folderName: String) {
        moveToFolderName.text = folderName
    }

    override fun showToast(message: String) {
        AppReporter.getInstance(activity)
            .createBuilder()
            .withMessage(message)
            .show()
    }

    override fun onRequestResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        super.onRequestResult(requestCode, resultCode, data)
        // Any other result code, a cancelled edit or a missing data intent leaves the shown filter
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode === RequestCode.UPDATE_FILTER && data != null) {
            val updatedFilterId = data.getStringExtra("updated_filter_id")
            if (updatedFilterId != null) {
                // Stored in the arguments so that filterId, and with it any later openEditFilter,
                // uses the new id; the arguments also outlive recreation of the fragment.
                requireArguments().putString("filter_id", updatedFilterId)

                presenter.onNewFilterId(updatedFilterId)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the id is absent, and requireArguments throws if no
     * arguments were set at all.
     */
    private val filterId: String
        get() = requireNotNull(requireArguments().getString("filter_id")) { "Filter id must be provided" }

    private val account: String
        get() = requireNotNull(requireArguments().getString("account_name")) { "Account must be provided" }


    companion object {
        @JvmStatic
        fun newInstance(filterId: String, accountName: String): ViewFilterFragment {
            return ViewFilterFragment().apply {
                arguments = bundleOf(
                    "filter_id" to filterId,
                    "account_name" to accountName
                )
            }
        }

        @JvmStatic
        fun fromIntent(intent: Intent): ViewFilterFragment {
            // If either extra is missing, an IllegalArgumentException is thrown before any
            // fragment is built.
            val filterId = requireNotNull(intent.getStringExtra("filter_id")) { "Provide filter id in intent" }
            val account = requireNotNull(intent.getStringExtra("account_name")) { "Provide account name in intent" }
            return newInstance(filterId, account)
        }

    }

    var viewsById: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    fun clearViews() {
        viewsById.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
