/*
 * Shows the start screen for choosing how to authenticate: a container of OAuth service buttons
 * plus login and sign-up buttons, each forwarding its click to a ChooseAuthMethodPresenter. The
 * fragment finds its views in onViewCreated and sizes their bottom margins from the current
 * height. It then attaches itself to the presenter, which fills the OAuth container through
 * setOAuthServices. Margins are recomputed whenever the configuration changes.
 */
package com.vk.auth.init.welcome

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.api.sdk.utils.VKUtils
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.VkOAuthContainerView
import com.vk.stat.sak.scheme.SchemeStatSak

internal open class ChooseAuthMethodFragment : LandingFragment<ChooseAuthMethodPresenter>(), ChooseAuthMethodView {

    /**
     * Both views are assigned in onViewCreated, and reading them before that throws.
     */
    private lateinit var oauthContainer: VkOAuthContainerView
    private lateinit var signUpButton: View

    override fun getEventScreen(): SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.START

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vk_auth_choose_auth_method_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        oauthContainer = view.findViewById(R.id.choose_auth_method_oauth_container)
        oauthContainer.setOAuthServiceClickListener { service ->
            presenter.onOauthClick(service)
        }

        // Keeps the root view from adding padding for system bars.
        view.fitsSystemWindows = false

        signUpButton = view.findViewById<View>(R.id.sign_up_button).apply {
            setOnClickListener(::onSignUpButtonClick)
        }

        view.findViewById<View>(R.id.login_button).apply {
            setOnClickListener(::onLoginButtonClick)
        }

        // Runs only after both lateinit views are assigned above, because it reads their layout
        // params.
        updateButtonMargins()

        // Attached last because the presenter's attachView at once calls setOAuthServices, which
        // needs oauthContainer to be set.
        presenter.attachView(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateButtonMargins()
    }

    /**
     * Uses one bottom margin for both views, a fixed share of the height from VKUtils.height: for
     * a height of 2000, SIGN_UP_BUTTONS_HEIGHT_PART times 2000 truncates to 257. For the sign-up
     * button only goneBottomMargin is set, which ConstraintLayout applies when the view that its
     * bottom is constrained to is GONE.
     */
    private fun updateButtonMargins() {
        val height = VKUtils.height(requireContext())
        val bottomMargin = (SIGN_UP_BUTTONS_HEIGHT_PART * height).toInt()
        val oauthContainerMarginParams = oauthContainer.layoutParams as ViewGroup.MarginLayoutParams
        oauthContainerMarginParams.bottomMargin = bottomMargin
        oauthContainer.requestLayout()
        val signUpButtonMarginParams = signUpButton.layoutParams as ConstraintLayout.LayoutParams
        signUpButtonMarginParams.goneBottomMargin = bottomMargin
        signUpButton.requestLayout()
    }

    override fun createPresenter(savedInstanceState: Bundle?): ChooseAuthMethodPresenter {
        return ChooseAuthMethodPresenter()
    }

    /**
     * Only the OAuth container is enabled or disabled here, and the login and sign-up buttons stay
     * clickable.
     */
    override fun setUiLocked(lock: Boolean) {
        oauthContainer.isEnabled = !lock
    }

    override fun setOAuthServices(services: List<VkOAuthService>) {
        oauthContainer.setOAuthServices(services)
    }

    private fun onSignUpButtonClick(view: View) {
        presenter.onSignUpClick()
    }

    private fun onLoginButtonClick(view: View) {
        presenter.onLoginClick()
    }

    companion object {

        private const val SIGN_UP_BUTTONS_HEIGHT_PART = 0.12893553223388307
    }
}
