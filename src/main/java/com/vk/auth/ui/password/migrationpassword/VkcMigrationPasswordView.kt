/*
 * A password-entry view that forwards user actions to a VkAskPasswordPresenter and draws whatever
 * that presenter asks for through VkAskPasswordContract.View. Clicks on next, forgot password and
 * another account become presenter calls. The presenter answers through showUser, showError,
 * showProgress and the related methods. The presenter is attached and detached along with the
 * view's window, and setAskPasswordData has to be called to give it its data.
 */
package com.vk.auth.ui.password.migrationpassword

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.auth.client.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkAuthTextView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.ui.password.askpassword.VkAskPasswordContract
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenter
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.toActivityUnsafe
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.getSuperappImage
import com.vk.superapp.utils.styledSak

class VkcMigrationPasswordView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(styledSak(ctx), attrs, defStyleAttr), VkAskPasswordContract.View {

    private val presenter: VkAskPasswordPresenter

    private val nameView: TextView
    private val phoneView: TextView
    private val errorView: TextView
    private val passwordView: VkAuthPasswordView
    private val avatarController: VKImageController<View>
    private val nextButton: VkLoadingButton

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_ok_to_vkc_ask_password_layout, this, true)

        // The hosting context must resolve to an activity that implements the Router; otherwise
        // the cast fails while the view is being built.
        presenter = VkAskPasswordPresenter(context, this, router = context.toActivityUnsafe() as VkAskPasswordContract.Router)

        nameView = findViewById(R.id.name)
        phoneView = findViewById(R.id.phone)
        errorView = findViewById(R.id.error_view)

        passwordView = findViewById(R.id.password_container)
        passwordView.setActionButtonClickListener(::onForgotPasswordClick, true)

        avatarController = getSuperappImage().factory.create(context)
        // The layout's placeholder is replaced by the image controller's view, which showUser
        // later fills with the avatar.
        findViewById<VKPlaceholderView>(R.id.profile_avatar_placeholder).replaceWith(avatarController.view)

        nextButton = findViewById(R.id.next)
        nextButton.setOnClickListener(::onNextClick)

        findViewById<VkAuthTextView>(R.id.another_account).apply {
            setOnClickListener(::onAnotherUserClick)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttach()
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        presenter.setAskPasswordData(askPasswordData)

        // Applies only to login data without a user. The description is replaced by a formatted
        // string that contains the login, and the login is drawn in the primary text color. For
        // example, if the login starts at index 20 and is 9 characters long, the span covers
        // positions 20 to 29.
        if (askPasswordData is VkAskPasswordForLoginData && askPasswordData.user == null) {
            val str = context.getString(R.string.vk_connect_ask_password_by_email, askPasswordData.login)
            val index = str.indexOf(askPasswordData.login)

            findViewById<TextView>(R.id.description).text = SpannableString(str).apply {
                this.setSpan(ForegroundColorSpan(context.resolveColor(R.attr.vk_text_primary)), index, index + askPasswordData.login.length, 0)
            }
        }
    }

    override fun showError(text: String) {
        errorView.text = text

        errorView.setVisible()

        // The error background marks the password field, and hideError clears it by passing null.
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    override fun hideError() {
        errorView.setGone()

        passwordView.setPasswordBackgroundId(null)
    }

    override fun showUser(fullName: String?, phone: String?, avatar: String?, canChangeAccount: Boolean) {
        nameView.text = fullName
        // The phone is passed through replacePhoneAsterisks before it is displayed.
        phoneView.text = VkPhoneFormatUtils.replacePhoneAsterisks(phone)
        avatarController.load(avatar, VkAuthViewUtils.createAvatarImageParams(context))
    }

    private fun onForgotPasswordClick(view: View) {
        presenter.onForgotPassword()
    }

    private fun onNextClick(view: View) {
        // Sends the current password text to the presenter, which decides whether to show progress
        // or an error.
        presenter.onPasswordEntered(passwordView.password)
    }

    private fun onAnotherUserClick(view: View) {
        presenter.onAnotherUserClick()
    }

    /**
     * Left empty, so the name, phone and avatar stay as last shown.
     */
    override fun hideUser() {}

    /**
     * Progress appears only as the next button's loading state, and hideProgress turns it off
     * again.
     */
    override fun showProgress() {
        nextButton.setLoading(true)
    }

    override fun hideProgress() {
        nextButton.setLoading(false)
    }

    override fun showErrorToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Left empty, so nothing changes in this view.
     */
    override fun showNotMyAccount() {}
}
