/*
 * Handles the choose-method screen's actions. On attach it gives the view the OAuth services that
 * the delegate reports as available. Each click routes to login, registration or an OAuth login,
 * and the login and sign-up clicks are reported to statSender under CHOOSE_METHOD.
 */
package com.vk.auth.init.welcome

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.oauth.VkOAuthService
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory

internal open class ChooseAuthMethodPresenter : BaseAuthPresenter<ChooseAuthMethodView>() {

    override val authScreen: AuthStatSender.Screen get() {
        return AuthStatSender.Screen.CHOOSE_METHOD
    }

    override fun attachView(view: ChooseAuthMethodView){
        super.attachView(view)
        view.setOAuthServices(oauthDelegate.getAvailableOauthServices())
    }

    fun onLoginClick(){
        authRouter.openEnterLoginPassword(false)
        statSender.onClick(authScreen, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.LOGIN_BUTTON)
    }

    /**
     * Starts the registration funnel, sets the AUTH_OLD flow type and turns off the sign-up flow
     * without a password, all before signUpStrategy starts registration. The click stat is sent
     * afterwards.
     */
    fun onSignUpClick() {
        RegistrationFunnel.onRegistrationStart()
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_OLD)
        signUpData.useFlowWithoutPassword = false
        signUpStrategy.startRegistration()
        statSender.onClick(authScreen, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.SIGN_UP_BUTTON)
    }

    /**
     * No click stat is sent here, and the login goes straight to the shared OAuth manager with the
     * application context.
     */
    fun onOauthClick(service: VkOAuthService) {
        AuthLibBridge.oAuthManager.handleOAuthLogin(service, appContext, null)
    }
}
