/*
 * Shows a full-height bottom sheet that offers to continue sign-in with a VK account: a header
 * with the user's name, avatar and service, a list of candidate accounts, legal notes and a login
 * button. The fragment is a passive view: the presenter created in onCreate drives it through
 * showLoadingState, showResult, showErrorState and showInvalidTokenError, and the fragment
 * forwards clicks back to it. The outcome is kept in migrationResult and sent to every client
 * callback when the dialog is dismissed. The auth callback is registered in onViewCreated and
 * removed in onDestroyView, so it only acts while the view exists.
 */
package com.vk.auth.ui.odnoklassniki

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.auth.api.models.AuthResult
import com.vk.auth.client.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.migration.VkMigrationResult
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.auth.utils.VkShimmerUtil
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout

class OdnoklassnikiToVkcFragment : VkAuthBottomSheetFragment(), OdnoklassnikiToVkcContract.View {
    override var layoutId: Int = R.layout.vk_ok_to_vkc_bottom_sheet_fragment
    /**
     * Starts as USER_DISMISS, so closing the sheet without a token error or a successful auth
     * reports a plain dismissal; showInvalidTokenError and the auth callback overwrite it.
     */
    private var migrationResult: VkMigrationResult = VkMigrationResult.USER_DISMISS

    /**
     * Created in onCreate, which runs before onViewCreated, where the adapter lambdas and
     * presenter.init first use it.
     */
    private lateinit var presenter: OdnoklassnikiToVkcPresenter

    lateinit var toolbar: VkAuthToolbar

    lateinit var supportButton: View

    lateinit var avatarVkAuth: VkAuthUserAvatarView
    lateinit var name: TextView
    lateinit var serviceName: TextView
    lateinit var pollCheckbox: AppCompatCheckBox
    lateinit var shimmer: ShimmerFrameLayout
    lateinit var chain: View
    lateinit var errorView: View
    lateinit var errorButton: VkLoadingButton
    lateinit var loginButton: VkLoadingButton
    lateinit var recycler: RecyclerView
    lateinit var adapter: UsersAdapter
    lateinit var legalNotes: TextView
    lateinit var termsMore: View
    lateinit var nestedScroll: View
    lateinit var invalidTokenView: View
    lateinit var buttonLayout: View

    companion object {
        /**
         * onViewCreated reads this same "initStructure" key and force-unwraps it, so arguments
         * that lack the key make view creation throw.
         */
        fun getInstance(structure: InitStructure): OdnoklassnikiToVkcFragment {
            return OdnoklassnikiToVkcFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("initStructure", structure)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = OdnoklassnikiToVkcPresenter(requireContext(), this)
    }

    /**
     * Uses the style from getTheme and expands the sheet once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { onBottomSheetShow(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        // Removed before super so an auth result arriving after the view is gone can no longer
        // dismiss the dialog or change migrationResult.
        AuthLib.removeAuthCallback(callback)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every close path ends here (toolbar, support button, auth callback), so the recorded
        // result is delivered before the base class finishes dismissing.
        VkClientAuthLib.forEachClientCallback { it.onMigrationResult(migrationResult) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        avatarVkAuth = view.findViewById(R.id.avatar)
        name = view.findViewById(R.id.name)
        serviceName = view.findViewById(R.id.maskedPhone)
        pollCheckbox = view.findViewById(R.id.poll_checkbox)
        shimmer = view.findViewById(R.id.shimmer)
        chain = view.findViewById(R.id.chain)
        errorView = view.findViewById(R.id.error_item)
        errorButton = view.findViewById(R.id.error_btn)
        loginButton = view.findViewById(R.id.login_btn)
        recycler = view.findViewById(R.id.user_recycler)
        legalNotes = view.findViewById(R.id.vk_terms)
        termsMore = view.findViewById(R.id.vk_terms_more)
        nestedScroll = view.findViewById(R.id.nested_scroll)
        invalidTokenView = view.findViewById(R.id.invalid_token_view)
        buttonLayout = view.findViewById(R.id.button_layout)
        supportButton = view.findViewById(R.id.support_button)
        toolbar = view.findViewById(R.id.toolbar)

        termsMore.setOnClickListener { openConsentScreen(it) }
        errorButton.setOnClickListener { onErrorButtonClick(it) }

        adapter = UsersAdapter(
            { presenter.onUserChosen(it) },
            { presenter.loginWithAnotherPhone() },
            {
                // The limit of 3 matches the three users that showResult puts in the inline list.
                ChooseUserBottomSheetFragment.create(presenter.getUserListForExtendedFragment(3))
                    .show(requireActivity().supportFragmentManager, "ChooseUserBottomSheetFragment")
            }
        )

        loginButton.setOnClickListener { onLoginButtonClick(it) }
        val textColor = requireContext().resolveColor(R.attr.vk_text_subhead)
        // Builds the legal notes text around the login button's current label; link taps inside it
        // go to termPresenter.
        TermsControllerNew(
            termPresenter,
            legalNotes,
            loginButton.text.toString(),
            false,
            textColor
        ).updateText(loginButton.text.toString())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // No item animator, so each setUsers update is drawn without change animations.
        recycler.itemAnimator = null

        shimmer.setShimmer(
            VkShimmerUtil.createDefaultShimmer(
                requireContext().resolveColor(com.vk.auth.common.R.attr.vk_content_tint_background),
                requireContext().resolveColor(com.vk.auth.common.R.attr.vk_skeleton_shimmer_from)
            )
        )

        // Without arguments the presenter is never initialised. A missing client app name throws
        // IllegalStateException instead of passing null on.
        arguments?.let {
            val initStructure = it.getParcelable<InitStructure>("initStructure")!!
            presenter.init(
                initStructure.userName,
                AuthLibBridge.clientInfo?.appName
                    ?: throw IllegalStateException("VkClientUiInfo.appName not initialized"),
                initStructure.avatarUrl,
                initStructure.serviceIcon,
                initStructure.supperAppToken
            )
        }

        // Paired with removeAuthCallback in onDestroyView; the same callback instance must be used
        // for both calls.
        AuthLib.addAuthCallback(callback)

        supportButton.setOnClickListener { hideKeyboardAndDismiss(it) }
        toolbar.apply {
            setNavigationIconVisible(true)
            setNavigationOnClickListener { v ->
                AuthUtils.hideKeyboard(v.context)
                dialog?.dismiss()
            }
            setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
        }
        // Called last, after all views are bound and listeners set.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getTheme(): Int = R.style.VkFastLoginBottomSheetTheme

    override fun showErrorMessage(message: String) {
        val title = getString(R.string.vk_auth_error)
        val btnText = getString(com.vk.auth.common.R.string.vk_ok)
        // When the fragment has no activity, the error dialog is silently skipped.
        activity?.let { ctx ->
            VkBaseAlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnText, null)
                .show()
        }
    }

    /**
     * Hides the list and the shimmer and disables login; errorButton then lets the user retry
     * through presenter.loadUsers.
     */
    override fun showErrorState() {
        errorView.setVisible()
        chain.setGone()
        recycler.setGone()
        loginButton.isEnabled = false
        shimmer.stopShimmer()
        shimmer.setGone()
    }

    override fun showInvalidTokenError() {
        // Recorded before the views change, so a later dismissal reports TOKEN_ERROR to client
        // callbacks.
        migrationResult = VkMigrationResult.TOKEN_ERROR
        invalidTokenView.setVisible()
        nestedScroll.setGone()
        buttonLayout.setGone()
    }

    /**
     * Fills the header from state.mainInformation and shows a shimmer placeholder in place of the
     * list. Login stays disabled until showResult decides.
     */
    override fun showLoadingState(state: OdnoklassnikiToVkcContract.State) {
        name.text = state.mainInformation.fullName
        serviceName.text = state.mainInformation.serviceName
        pollCheckbox.setGone()
        avatarVkAuth.load(state.mainInformation.avatarUrl)
        state.mainInformation.serviceIcon?.let { avatarVkAuth.loadServiceIcon(it) }
        chain.setVisible()
        errorView.setGone()
        recycler.setGone()
        shimmer.setVisible()
        loginButton.isEnabled = false
        shimmer.showShimmer(true)
        shimmer.startShimmer()
    }

    override fun showResult(state: OdnoklassnikiToVkcContract.State) {
        chain.setVisible()
        errorView.setGone()
        shimmer.stopShimmer()
        shimmer.setGone()
        // Enabled only when some user in the full list is marked chosen; for example, three users
        // with none chosen leave the button disabled.
        loginButton.isEnabled = state.userList.find { it.chosen } != null
        recycler.setVisible()
        // Only the first three users are shown; with five users, rows appear for the first three
        // only.
        adapter.setUsers(state.userList.take(3))
    }

    override fun showButtonLoading(state: Boolean) {
        loginButton.setLoading(state)
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Starts a new-auth flow that exchanges the anonymous token and passes sid as migration stats
     * info; nothing happens when the fragment has no activity.
     */
    override fun startNewAccFlow(sid: String?) {
        activity?.startActivity(
            VkClientAuthActivity.createForNewAuth(
                requireContext(),
                migrationStatsInfo = sid,
                needExchangeAnonymToken = true
            )
        )
    }

    /**
     * Looks up the sheet container by the material design_bottom_sheet id, sets its height to
     * MATCH_PARENT and expands it so the sheet opens at full height. If the container isn't found,
     * the sheet keeps its default size.
     */
    private fun onBottomSheetShow(it: DialogInterface) {
        (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
            val behavior = BottomSheetBehavior.from(view)
            val layoutParams = view.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun openConsentScreen(view: View) {
        // Unwrap the fragment's context down to the hosting FragmentActivity
        var context: Context = requireContext()
        // The loop stops at the first FragmentActivity or at a context that is not a wrapper. If
        // no activity is reached, the manager below is null and the !! throws.
        while (context !is FragmentActivity && context is ContextWrapper) {
            context = (context as ContextWrapper).baseContext
        }
        val supportFragmentManager = (context as? FragmentActivity)?.supportFragmentManager
        VkConsentScreenBottomSheetFragment.newInstance().show(supportFragmentManager!!, "ConsentScreen")
    }

    /**
     * Any auth result marks the migration as confirmed and closes the sheet, so onDismiss reports
     * AUTH_CONFIRM.
     */
    val callback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) {
            migrationResult = VkMigrationResult.AUTH_CONFIRM
            dialog?.dismiss()
        }
    }

    var termPresenter: TermsPresenter = object : TermsPresenter {
        // Always true, so the terms count as accepted without a separate checkbox.
        override var termsAreConfirmed = true

        override fun onPrivacyLinkCLick() {
            // Both links are opened through superappLinksBridge, using URLs taken from
            // VkClientAuthLib at click time.
            val uri = Uri.parse(VkClientAuthLib.getVkConnectPrivacyUrl().toString())
            superappLinksBridge.openUri(requireContext(), uri)
        }

        override fun onTermsLinkClick() {
            val uri = Uri.parse(VkClientAuthLib.getVkConnectTermsUrl().toString())
            superappLinksBridge.openUri(requireContext(), uri)
        }
    }

    private fun onErrorButtonClick(it: View) {
        // Retry from the error state asks the presenter to reload the user list.
        presenter.loadUsers()
    }

    private fun onLoginButtonClick(it: View) {
        // The presenter decides what to do with the chosen user and can show progress through
        // showButtonLoading.
        presenter.continueButtonCLick()
    }

    private fun hideKeyboardAndDismiss(view: View) {
        // Hides the keyboard before dismissing, as the toolbar's navigation click also does; both
        // paths reach onDismiss.
        AuthUtils.hideKeyboard(view.context)
        dialog?.dismiss()
    }
}
