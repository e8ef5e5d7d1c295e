/*
 * A custom ConstraintLayout that shows the ask-password screen and hands every button press to a
 * VkAskPasswordPresenter. It creates that presenter in init, with itself as the view and the
 * hosting FragmentActivity as the router. The presenter updates the screen through the contract
 * methods, such as showUser, showError and showProgress. The presenter is attached and detached
 * along with the window. setAskPasswordData passes the data to the presenter and also picks the
 * description text shown above the password field.
 */
package com.vk.auth.ui.password.askpassword

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.client.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ext.styledSak
import com.vk.superapp.utils.styledSak

/**
 * JvmOverloads generates the constructors that layout inflation uses. The context is wrapped by
 * styledSak before it reaches ConstraintLayout, so the inflated children get that styling.
 */
open class VkAskPasswordView @kotlin.jvm.JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx.styledSak(), attrs, defStyleAttr), VkAskPasswordContract.View {

    private val presenter: VkAskPasswordPresenter

    private val nameView: TextView
    private val phoneView: TextView
    private val descriptionView: TextView
    private val errorView: TextView

    private val passwordView: VkAuthPasswordView

    private val avatarController: VKImageController<View>

    private val notMyAccountView: View

    private val nextButton: VkLoadingButton

    private val userGroup: Group

    init {
        // attachToRoot is true, so the layout's children are added to this view. This must happen
        // before the findViewById lookups below, which would otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.vk_ask_password_layout, this, true)

        // Unwrap the context down to the hosting activity, which serves as the router
        var activityContext: Context = context
        // Walks down the ContextWrapper chain. It stops at the first FragmentActivity, or when the
        // context is no longer a wrapper. For example, a styled wrapper around the activity takes
        // one step.
        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }

        // Precondition: the host must be a FragmentActivity that implements
        // VkAskPasswordContract.Router. Otherwise the !! or the cast throws while the view is
        // being constructed.
        presenter = VkAskPasswordPresenter(
            ctx = context,
            view = this,
            router = (activityContext as? FragmentActivity)!! as VkAskPasswordContract.Router
        )

        nameView = findViewById(R.id.name)
        phoneView = findViewById(R.id.phone)
        descriptionView = findViewById(R.id.description)
        errorView = findViewById(R.id.error_view)

        passwordView = findViewById(R.id.password_container)
        passwordView.setActionButtonClickListener({ onForgotPasswordClick() }, true)

        avatarController = superappImage.factory.create(context)
        // The placeholder in the layout is swapped for the image controller's own view, so that
        // showUser can load the avatar through avatarController.
        findViewById<VKPlaceholderView>(R.id.profile_avatar_placeholder).replaceWith(avatarController.view)

        notMyAccountView = findViewById(R.id.not_my_account)
        notMyAccountView.setOnClickListener { onNotMyAccountClick() }

        nextButton = findViewById(R.id.next)
        nextButton.setOnClickListener { onNextClick() }

        userGroup = findViewById(R.id.user_group)
    }

    override fun hideError() {
        errorView.setGone()
        // Passing null clears the error background that showError sets, so these two calls mirror
        // each other.
        passwordView.setPasswordBackgroundId(null)
    }

    override fun hideUser() {
        userGroup.setGone()
        notMyAccountView.setGone()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter starts after the view is attached. In onDetachedFromWindow it is stopped
        // before super runs, mirroring this order.
        presenter.onAttach()
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        presenter.setAskPasswordData(askPasswordData)
        when {
            // Email login data never sets a user, so it takes this branch and shows the login
            // inside the text. SAT data always carries a user and falls to else, as does
            // VkExtendPartialTokenData.
            askPasswordData is VkAskPasswordForLoginData && askPasswordData.user == null -> {
                val phone = askPasswordData.login
                val desc = context.getString(R.string.vk_connect_ask_password_by_email, phone)
                // start is where the login appears in the formatted description. The span below
                // covers exactly login.length characters from there and colors them with the
                // primary text color.
                val start = desc.indexOf(phone)

                val spannable = SpannableString(desc)

                val phoneColor = context.resolveColor(R.attr.vk_text_primary)
                spannable.setSpan(ForegroundColorSpan(phoneColor), start, start + phone.length, 0)

                descriptionView.text = spannable
            }
            else -> {
                // A fixed description, with no login highlighted.
                descriptionView.setText(R.string.vk_connect_ask_password_vkid)
            }
        }
    }

    override fun showError(text: String) {
        errorView.setText(text)
        errorView.setVisible()
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    override fun showNotMyAccount() {
        // mutate() gives this drawable its own state, so the tint does not change other users of
        // the same icon resource.
        val icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_new_logo_vk_56)
                ?.also { icon ->
                    icon.mutate()
                    val primaryButtonColor = context.resolveColor(R.attr.vk_landing_primary_button_background)
                    icon.setTint(primaryButtonColor)
                }

        val screen = SchemeStatSak.EventScreen.PARTIAL_EXPAND_HAVE_ACCOUNT
        val eventDelegate = VkAuthModalDialogDelegate(screen = screen, cancellableByButtonsClick = true)
        // Both buttons report the click to eventDelegate first. Negative routes to sign-up and
        // positive routes to login/password entry. Any other button value only reports the click.
        val listener = ModalDialogInterface.OnClickListener { i ->
            eventDelegate.onActionClick()
            when (i) {
                BUTTON_NEGATIVE -> presenter.onSignUpClick()
                BUTTON_POSITIVE -> presenter.onEnterLoginPasswordClick()
            }
        }
        val builder = ModalBottomSheet.Builder(context, eventDelegate)
                .styledSak()
                .setIcon(icon)
                .setTitle(R.string.vk_connect_profile_exists_question_vkid)
                .setPositiveButton(R.string.vk_connect_profile_exists_yes, listener)
                .setNegativeButton(R.string.vk_connect_profile_exists_no, listener)

        // The sheet is shown under the tag "NotMyAccount".
        builder.show("NotMyAccount")
    }

    override fun showUser(fullName: String?, phone: String?, avatar: String?, canChangeAccount: Boolean) {
        nameView.text = fullName
        // The phone text goes through replacePhoneAsterisks before it is displayed.
        phoneView.text = VkPhoneFormatUtils.replacePhoneAsterisks(phone)

        avatarController.load(avatar, VkAuthViewUtils.createAvatarImageParams(context))
        userGroup.setVisible()
        // The not-my-account link is shown only when canChangeAccount is true.
        notMyAccountView.setVisibleOrGone(canChangeAccount)
    }

    override fun hideProgress() {
        // Progress is shown only as the loading state of the next button.
        nextButton.setLoading(false)
    }

    override fun showErrorToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        nextButton.setLoading(true)
    }

    private fun onForgotPasswordClick() {
        presenter.onForgotPassword()
    }

    private fun onNotMyAccountClick() {
        presenter.onNotMyAccountClick()
    }

    private fun onNextClick() {
        // The password is read when the button is clicked and handed to the presenter.
        presenter.onPasswordEntered(passwordView.getPassword())
    }
}
