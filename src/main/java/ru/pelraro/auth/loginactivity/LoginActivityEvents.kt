/*
 * Navigation events the login view model emits for the activity to act on. The object events carry
 * no data, while the class events carry the service, bundle or tokens the next screen needs.
 */
package ru.pelraro.auth.loginactivity

import android.os.Bundle
import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.auth.webview.TokensHolder
import ru.pelraro.authorizesdk.util.mvi.navigation.ViewEvent

sealed class LoginActivityEvents : ViewEvent (){
    object StartRegistration : LoginActivityEvents()
    class StartLoginScreen(val service: EmailServiceResources.MailServiceResources) : LoginActivityEvents()
    class StartGoogleAuthScreen(val bundle: Bundle) : LoginActivityEvents()
    object StartVKAnotherLogin : LoginActivityEvents()
    class StartLoginOAuthWebView(val tokensHolder: TokensHolder?) : LoginActivityEvents()

}
