/*
 * Shows a bottom sheet that checks the user's password, with a presenter created in onCreate that
 * gets this fragment as its view. onViewCreated binds the views, reads the init structure from the
 * arguments and starts the presenter's flow. The contract methods then switch between the progress
 * bar, the content group, the error text and the retry row. The continue button passes the typed
 * password to the presenter, and retry starts the same flow again. Unless screenSucceed ran first,
 * destroying the fragment tells every AuthLib callback that the access flow was cancelled.
 */
package com.vk.auth.ui.password.accesscheck

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.vk.auth.client.R
import com.vk.auth.main.AuthLib
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkAuthTextView
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.getSuperappImage

class PasswordCheckFragment : VkAuthBottomSheetFragment(), PasswordCheckContract.View {

    companion object {

        fun getInstance(structure: PasswordCheckInitStructure): PasswordCheckFragment = PasswordCheckFragment().apply {
            // The "structure" key must match the one onViewCreated reads back with getParcelable,
            // or the non-null assertion there fails.
            arguments = bundleOf("structure" to structure)
        }
    }

    private lateinit var presenter: PasswordCheckPresenter
    private lateinit var nameView: TextView
    private lateinit var phoneView: TextView
    private lateinit var passwordView: VkAuthPasswordView
    private lateinit var errorView: TextView
    private lateinit var continueButton: VkLoadingButton
    private lateinit var contentGroup: Group
    private lateinit var progressBar: ProgressBar
    private lateinit var avatarController: VKImageController<out View>
    private lateinit var avatarPlaceholder: VKPlaceholderView
    private lateinit var retryLayout: LinearLayout
    private lateinit var toolbar: VkAuthToolbar
    private lateinit var initStructure: PasswordCheckInitStructure
    /**
     * Only screenSucceed sets this. onDestroy uses it to tell a finished check apart from any
     * other dismissal, such as the toolbar back button.
     */
    private var succeeded = false

    override fun getTheme(): Int = R.style.VkFastLoginBottomSheetTheme

    @LayoutRes
    private var layoutId = R.layout.vk_check_password_layout
    override fun getLayoutId(): Int = layoutId

    override fun setLayoutId(layout: Int) {
        layoutId = layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, before onViewCreated calls initFlow, so the lateinit field
        // is set by then. onDestroy disposes it.
        presenter = PasswordCheckPresenter(requireContext(), this)
    }

    override fun onDestroy() {
        presenter.dispose()
        // Any dismissal other than through screenSucceed counts as a cancel, so each registered
        // callback gets onAccessFlowCancel.
        if (!succeeded) {
            AuthLib.forEachCallback { it.onAccessFlowCancel() }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nameView = view.findViewById(R.id.name)
        phoneView = view.findViewById(R.id.phone)
        val descriptionView: TextView = view.findViewById(R.id.description)
        errorView = view.findViewById(R.id.error_view)
        passwordView = view.findViewById(R.id.password_container)
        progressBar = view.findViewById(R.id.progress)
        contentGroup = view.findViewById(R.id.content_group)
        continueButton = view.findViewById(R.id.next)
        val retryButton: VkAuthTextView = view.findViewById(R.id.retry_button)
        toolbar = view.findViewById(R.id.toolbar)
        avatarPlaceholder = view.findViewById(R.id.profile_avatar_placeholder)
        retryLayout = view.findViewById(R.id.retry_layout)
        avatarController = getSuperappImage().factory.create(requireContext())
        // This throws if the fragment was created without the "structure" argument that
        // getInstance puts in.
        initStructure = arguments?.getParcelable("structure")!!

        toolbar.setNavigationIconVisible(true)
        toolbar.setNavigationOnClickListener {
            AuthUtils.hideKeyboard(it.context)
            // Dismissing here leaves succeeded false, so onDestroy reports the flow as cancelled.
            dialog?.dismiss()
        }
        toolbar.setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
        continueButton.setOnClickListener(::onContinueClick)
        retryLayout.setOnClickListener(::onRetryClick)

        // This runs only after every view field is assigned, so contract callbacks that come back
        // during initFlow find their views initialised.
        presenter.initFlow(initStructure)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun screenSucceed() {
        // The flag is set before the dismiss, so onDestroy sees the success and sends no cancel
        // callbacks.
        succeeded = true
        dialog?.dismiss()
    }

    override fun showContent() {
        contentGroup.setVisible()
        progressBar.setInvisible()
    }

    override fun showError(text: String) {
        errorView.text = text
        errorView.setVisible()
        // The error shows both as text and as an error background on the password field.
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    override fun showErrorAndRetryButton() {
        progressBar.setInvisible()
        retryLayout.setVisible()
    }

    override fun showUser(userName: String, maskedPhone: String, userAvatarLink: String?) {
        nameView.text = userName
        // The masked phone goes through replacePhoneAsterisks before it is displayed.
        phoneView.text = VkPhoneFormatUtils.replacePhoneAsterisks(maskedPhone)
        avatarController.load(userAvatarLink, VkAuthViewUtils.createAvatarImageParams(requireContext()))
        // The view from the superapp image factory takes the placeholder's place in the layout.
        avatarPlaceholder.replaceWith(avatarController.view)
    }

    private fun onContinueClick(view: View) {
        // This reads the field's current password on each click.
        presenter.onPasswordEntered(passwordView.password)
    }

    private fun onRetryClick(view: View) {
        // It restores the loading state that showErrorAndRetryButton reversed, then starts the
        // flow again with the same init structure.
        progressBar.setVisible()
        retryLayout.setInvisible()
        presenter.initFlow(initStructure)
    }
}
