/*
 * Turns fragment results from the login flow into navigation events for the login activity.
 * Results arrive through resultFlow, which calls eventHandler with a request key and a bundle. The
 * key selects the service chooser, Google sign-in or VK handler. Each handler parses the bundle
 * into its fragment's result and then emits a LoginActivityEvents into events or raises loading.
 * navigate pushes a screen's navigation into that same resultFlow.
 */
package ru.pelraro.auth.loginactivity

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.jvm.JvmField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.auth.webview.TokensHolder
import ru.pelraro.authorizesdk.presentation.google.NativeGoogleSignInFragmentSDK
import ru.pelraro.authorizesdk.presentation.servicechooser.ServiceChooserFragmentSDK
import ru.pelraro.authorizesdk.presentation.vkauth.VkMainLoginScreenFragmentSDK
import ru.pelraro.authorizesdk.util.extensions.emitInViewModel
import ru.pelraro.authorizesdk.util.extensions.toNavigation
import ru.pelraro.authorizesdk.util.mvi.navigation.MutableResultFlow
import ru.pelraro.authorizesdk.util.mvi.navigation.Screen
import ru.pelraro.authorizesdk.util.mvi.navigation.ViewEvent

class LoginActivityViewModel() : ViewModel() {

    companion object {
        /**
         * Factory entry for a ViewModelProvider; the view model has no dependencies, so the entry
         * only calls the constructor.
         */
        @JvmField
        val initializer = ViewModelInitializer(LoginActivityViewModel::class.java) {
            LoginActivityViewModel()
        }
    }

    /**
     * Only set to true in this class, when Google auth starts.
     */
    val loading = MutableStateFlow(false)

    val events = MutableSharedFlow<ViewEvent>()

    /**
     * eventHandler is the callback here, so every fragment result pushed through this flow lands
     * in it.
     */
    val resultFlow = MutableResultFlow(onResult = ::eventHandler)

    private fun eventHandler(requestKey: String, result: Bundle) {
        // Unknown request keys are ignored, and each branch returns early when the bundle cannot
        // be parsed into that fragment's result.
        when (requestKey) {
            ServiceChooserFragmentSDK.getRequestKey() -> {
                handleServiceChooserResult(
                    ServiceChooserFragmentSDK.getResult(result) ?: return,
                    result
                )
            }

            NativeGoogleSignInFragmentSDK.tag -> {
                handleGoogleResult(NativeGoogleSignInFragmentSDK.parseResult(result) ?: return, result)
            }

            VkMainLoginScreenFragmentSDK.getSimpleClassName() -> {
                handleVkResult(VkMainLoginScreenFragmentSDK.parseResult(result) ?: return)
            }
        }
    }

    private fun handleGoogleResult(event: NativeGoogleSignInFragmentSDK.Result, result: Bundle) {
        when (event) {
            NativeGoogleSignInFragmentSDK.Result.START_GOOGLE_AUTH_WITHOUT_NATIVE_SIGNIN -> {
                // Emits only when the OAuth2 arguments parse; the bundle gets use_native set to
                // false before it is sent.
                NativeGoogleSignInFragmentSDK.parseOauth2Arguments(result)?.toBundle()
                    ?.apply { putBoolean("use_native", false) }
                    ?.also { emitInViewModel(events, LoginActivityEvents.StartGoogleAuthScreen(it)) }
            }

            NativeGoogleSignInFragmentSDK.Result.ON_AUTH_START -> {
                // Loading is raised before the tokens holder is parsed. The web view event follows
                // only when the parse yields a TokensHolder.
                emitInViewModel(loading, true)
                NativeGoogleSignInFragmentSDK.parseTokensHolder(result)
                    .let { tokensHolder ->
                        if (tokensHolder is TokensHolder) {
                            emitInViewModel(
                                events,
                                LoginActivityEvents.StartLoginOAuthWebView(tokensHolder)
                            )
                        }
                    }
            }

            else -> {
            }
        }
    }

    private fun handleServiceChooserResult(event: ServiceChooserFragmentSDK.Result, result: Bundle) {
        when (event) {
            ServiceChooserFragmentSDK.Result.SERVICE_CHOSE -> {
                // valueOf needs the chosen service string to match a MailServiceResources constant
                // name exactly, otherwise it throws IllegalArgumentException.
                emitInViewModel(
                    events,
                    LoginActivityEvents.StartLoginScreen(
                        EmailServiceResources.MailServiceResources.valueOf(
                            ServiceChooserFragmentSDK.getChosenService(result)
                        )
                    )
                )
            }

            ServiceChooserFragmentSDK.Result.START_REGISTRATION -> {
                emitInViewModel(events, LoginActivityEvents.StartRegistration)
            }

            else -> {}
        }
    }

    private fun handleVkResult(event: VkMainLoginScreenFragmentSDK.Result) {
        when (event) {
            // All other VK results are ignored.
            VkMainLoginScreenFragmentSDK.Result.LOGIN_WITH_EXTERNAL_ACCOUNT -> {
                emitInViewModel(events, LoginActivityEvents.StartVKAnotherLogin)
            }
            else -> {}
        }
    }

    fun navigate(screen: Screen<*>) {
        // Navigation goes through the same result flow that delivers fragment results.
        emitInViewModel(resultFlow, screen.toNavigation())
    }
}
