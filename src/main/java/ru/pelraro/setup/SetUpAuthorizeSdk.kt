/*
 * Initializes the authorization SDKs at startup: AuthorizeSdkInit first receives the app's account
 * manager wrapper, then GoodInitializeSdk is initialized with the application and the
 * authenticator entry point.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorEntryPoint
import ru.pelraro.auth.authorizesdkinit.AuthorizeSdkInit
import ru.pelraro.authorizesdk.external.GoodInitializeSdk

class SetUpAuthorizeSdk : SetUp {
    override fun setUp(app: MailApplication) {
        val accountManager = Authenticator.getAccountManagerWrapper(app)
        AuthorizeSdkInit.init(accountManager)
        GoodInitializeSdk.init(app, AuthenticatorEntryPoint.get(app))
    }
}
