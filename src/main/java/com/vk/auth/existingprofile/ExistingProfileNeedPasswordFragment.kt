/*
 * Shows the existing-profile login screen that asks for a password. It displays the profile's
 * avatar and name next to a password field. Every edit to that field is copied into the
 * presenter's password. initAdditionalViews finds the views, attaches the text watcher and
 * registers two keyboard observers with KeyboardController. detachAdditionalViews removes the
 * observers and the watcher again. The fill, error and lock methods use lateinit fields, so they
 * need initAdditionalViews to have run first.
 */
package com.vk.auth.existingprofile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.auth.utils.OpenKeyboardObserver
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak

class ExistingProfileNeedPasswordFragment : BaseExistingProfileFragment() {

    override var contentLayoutId: Int =
        R.layout.vk_auth_existing_profile_login_need_password_fragment

    override var askPassword: Boolean = true

    override fun getEventScreen(): SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT

    private lateinit var rootContainer: View
    private lateinit var passwordView: EditText
    private lateinit var errorView: TextView
    private var bottomPaddingObserver: BottomPaddingKeyboardObserver? = null
    private lateinit var scrollingKeyboardObserver: OpenKeyboardObserver

    /**
     * Copies the whole text into presenter.password after each change. The presenter's setter then
     * hides any error and locks the login button while the text is empty.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // do nothing
        }

        override fun afterTextChanged(s: Editable) {
            presenter.password = s.toString()
        }
    }

    /**
     * Undoes the registrations made in initAdditionalViews. The padding observer is nullable, so
     * it is removed only if it was created.
     */
    override fun detachAdditionalViews() {
        KeyboardController.removeObserver(scrollingKeyboardObserver)
        bottomPaddingObserver?.let { KeyboardController.removeObserver(it) }
        passwordView.removeTextChangedListener(passwordTextWatcher)
    }

    /**
     * Fills the avatar, the name and a "log in as" label on the login button from the profile
     * info.
     */
    override fun fillFromProfileInfo() {
        val context = requireContext()
        val params = VkAuthViewUtils.createAvatarImageParams(context)
        avatarController.load(data.authProfileInfo.avatar, params)
        nameView.text = data.authProfileInfo.fullName
        loginButton.text = getString(R.string.vk_auth_log_in_as, data.authProfileInfo.fullName)
    }

    /**
     * The login argument is not shown on this screen. A non-null password is written in with the
     * cursor after its last character, so "abc" leaves the selection at 3. Null clears the field.
     * Setting the text fires passwordTextWatcher, so presenter.password follows.
     */
    override fun fillLoginAndPassword(login: String, password: String?) {
        if (password != null) {
            passwordView.setText(password)
            passwordView.setSelection(password.length)
        } else {
            passwordView.setText("")
        }
    }

    /**
     * Restores the normal field background and hides the message that showIncorrectLoginError
     * shows.
     */
    override fun hideIncorrectLoginError() {
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    override fun initAdditionalViews(view: View, savedInstanceState: Bundle?) {
        rootContainer = view.findViewById(R.id.existing_profile_need_password_container)
        scrollingContainer = view.findViewById(R.id.base_auth_scrollable_content_container)
        val passwordContainer: VkAuthPasswordView = view.findViewById(R.id.password_container)
        val forgetPassword = view.findViewById<View>(R.id.existing_fragment_forget_password)
        forgetPassword.setOnClickListenerWithLock {
            presenter.onForgetPasswordClick()
        }
        passwordView = view.findViewById(R.id.vk_password)
        passwordView.addTextChangedListener(passwordTextWatcher)
        errorView = view.findViewById(R.id.auth_existing_profile_error)
        // Once the keyboard opens, scrolls the content container down to the login button's bottom
        // coordinate.
        scrollingKeyboardObserver = OpenKeyboardObserver(scrollingContainer) {
            scrollingContainer?.scrollTo(0, loginButton.bottom)
        }
        KeyboardController.addObserver(scrollingKeyboardObserver)

        bottomPaddingObserver = BottomPaddingKeyboardObserver(rootContainer)
            .also { KeyboardController.addObserver(it) }

        // Posted, so the keyboard request runs on a later main-thread turn, after
        // initAdditionalViews has returned.
        view.post { showKeyboardOnPassword() }
    }

    /**
     * Removes the bottom padding observer before the base class teardown runs. The field keeps its
     * reference afterwards.
     */
    override fun onDestroyView() {
        bottomPaddingObserver?.let { KeyboardController.removeObserver(it) }
        super.onDestroyView()
    }

    /**
     * Only the password field is disabled here. The presenter controls the login button through
     * setLoginButtonLocked.
     */
    override fun setUiLocked(lock: Boolean) {
        passwordView.isEnabled = !lock
    }

    /**
     * Switches the field to the error background, then shows the given message in errorView.
     */
    override fun showIncorrectLoginError(error: String) {
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
        errorView.text = error
    }

    private fun showKeyboardOnPassword() {
        AuthUtils.showKeyboard(passwordView)
    }
}
