/*
 * Edits an existing mail filter by reusing the new-filter screen with a presenter built for one
 * account and one filter id. It must be created through newInstance, because initPresenter reads
 * both values from the arguments and fails fast if either is missing. When updateFilterView is
 * called, it shows a progress dialog that targets this fragment. A successful result from that
 * dialog, if it carries data, is passed to the host activity before the base class handles the
 * result.
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.UpdateFilterProgress
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterPresenter
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.bundleOf

@LogConfig(logLevel = Level.D, logTag = "EditFilterFragment")
class EditFilterFragment : NewFilterFragment(), EditFilterPresenter.View {

    private val pendingViews = mutableMapOf<Int, View>()
    /**
     * Assigned only in initPresenter, so reading presenter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editFilterPresenter: EditFilterPresenter

    override val presenter: EditFilterPresenter
        get() = editFilterPresenter

    override fun initPresenter(savedInstanceState: Bundle?) {
        val presenterFactory = presenterFactory
        // requireArguments throws if no arguments were set, and requireNotNull throws
        // IllegalArgumentException with the given message when a key is absent.
        editFilterPresenter = presenterFactory.createEditFilterPresenter(this,
                requireNotNull(requireArguments().getString("account_name"), { "Account is required" }),
                requireNotNull(requireArguments().getString("filter_id"), { "Filter id is required" }))
        // Gets both the arguments and the saved state, so the presenter can restore itself after
        // the fragment is recreated.
        editFilterPresenter.initialize(requireArguments(), savedInstanceState)
    }

    override fun updateFilterView(account: String, fromEmails: List<String>, folderId: Long, markAsRead: Boolean, applyToInbox: Boolean, filterId: String) {
        // The target fragment and request code send the dialog's outcome back to onRequestResult,
        // which checks for FILTER_ADDED_SUCCESS.
        val progressDialog = UpdateFilterProgress.newInstance(account, this.createFilterParameters(fromEmails, folderId, markAsRead, applyToInbox), filterId).apply { setTargetFragmentWithCode(this@EditFilterFragment, RequestCode.FILTER_ADDED_SUCCESS) }
        progressDialog.show(parentFragmentManager, "progress_dialog")
    }

    override fun onRequestResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        // All three conditions must hold: a cancelled result, another request code or a null
        // Intent leaves the activity's result untouched.
        if (resultCode == Activity.RESULT_OK && requestCode === RequestCode.FILTER_ADDED_SUCCESS && data != null) {
            requireActivity().setResult(Activity.RESULT_OK, data)
        }
        // Runs in every case, so base handling still sees results this override ignores.
        super.onRequestResult(requestCode, resultCode, data)
    }

    override fun clearViews() {
        pendingViews.clear()
    }

    override fun getTitleRes(): Int {
        return R.string.edit_filter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(toolbarManager.getToolbarConfiguration().getFilterEditMenu(), menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown so the map of views is emptied whenever the view is
        // destroyed.
        clearViews()
    }

    companion object {

        /**
         * JvmStatic lets Java callers use EditFilterFragment.newInstance directly.
         */
        @JvmStatic
        fun newInstance(filterId: String, accountName: String): Fragment {
            return EditFilterFragment().apply {
                // These keys must match the ones read in initPresenter.
                arguments = bundleOf(
                        "filter_id" to filterId,
                        "account_name" to accountName)
            }
        }

    }
}
