/*
 * A fragment that runs Google sign-in through Play services and reports the outcome to its parent
 * fragment manager as a fragment result. onCreate reads the Oauth2Arguments and builds a
 * GoogleAuthViewModel, whose connection is opened in onStart and closed in onStop. onViewCreated
 * routes the view model's flows: a login intent starts the sign-in activity, tokens are sent as
 * ON_AUTH_START, and connection failures are resolved through an intent sender or an error dialog.
 * Activity results either go back to the view model or fall back to the browser flow, which sends
 * START_GOOGLE_AUTH_WITHOUT_NATIVE_SIGNIN. Sending either result then pops this fragment. The
 * companion builds the fragment and decodes its result bundles.
 */
package ru.pelraro.authorizesdk.presentation.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import javax.inject.Inject
import ru.pelraro.auth.R
import ru.pelraro.authorizesdk.auth.providers.oauth.TokensHolderProvider
import ru.pelraro.authorizesdk.domain.models.oauth2.AuthScreen
import ru.pelraro.authorizesdk.domain.models.oauth2.Oauth2Arguments
import ru.pelraro.authorizesdk.external.BadExternalSingleton
import ru.pelraro.authorizesdk.external.GoodInitializeSdk
import ru.pelraro.authorizesdk.external.analytics.AuthAnalyticsSdk
import ru.pelraro.authorizesdk.util.extensions.collectInLifecycle
import ru.pelraro.authorizesdk.util.extensions.showToastWithSendErrorReport
import ru.pelraro.authorizesdk.util.mvi.navigation.Screen
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.bundleOf

@LogConfig(logTag = "NativeGoogleSignInFragmentSDK")
class NativeGoogleSignInFragmentSDK : Fragment(R.layout.e), AuthScreen {

    /**
     * Results are set under the class's simple name, so a listener registers with the same string
     * through tag.
     */
    val resultKey: String get() = NativeGoogleSignInFragmentSDK.tag

    /**
     * Filled by the injection in onAttach, which runs before onViewCreated reads it.
     */
    @Inject
    lateinit var analytics: AuthAnalyticsSdk
    private lateinit var viewModel: GoogleAuthViewModel

    /**
     * True from onStop until the next onStart; while true, the back stack pops in onActivityResult
     * and fallbackToBrowserFlow are skipped.
     */
    private var stopped = false
    private lateinit var oauth2Arguments: Oauth2Arguments

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GoodInitializeSdk.authSdkComponent.inject(this)
    }

    override fun  onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a fragment with no arguments bundle, or no entry under OAUTH2_ARGUMENTS,
        // fail here with a NullPointerException; create supplies both.
        oauth2Arguments = arguments?.getParcelableCompat<Oauth2Arguments>(NativeGoogleSignInFragmentSDK.OAUTH2_ARGUMENTS)!!
        val oAuth2Helper = BadExternalSingleton.authProvider.createOAuth2Helper(PreferenceManager.getDefaultSharedPreferences(activity), oauth2Arguments)
        // ViewModelProvider calls the factory only when no view model exists for this fragment
        // yet, so a re-created fragment keeps the existing one.
        viewModel = ViewModelProvider(
                this,
                GoogleAuthViewModelFactory(
                        oauth2Arguments,
                        GoogleApiClient.Builder(requireContext()),
                        oAuth2Helper
                )
        ).get(GoogleAuthViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Pairs with disconnect in onStop, so the Play services connection is open only while the
        // fragment is started.
        viewModel.connect()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        viewModel.disconnect()
        stopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.openGoogleAuth()

        // Each of the view model's five flows is handed to one handler of this fragment.
        collectInLifecycle(viewModel.loginIntentFlow, this::startNativeSignIn)
        collectInLifecycle(viewModel.tokensFlow, this::startAuthenticateOauth)
        collectInLifecycle(viewModel.errorCodeFlow, this::showNativeGoogleErrorDialog)
        collectInLifecycle(viewModel.resolutionFlow, this::tryToFixApiConnectionError)
        collectInLifecycle(viewModel.errorMessageFlow, this::showToastWithSendErrorReport)
    }

    private fun startAuthenticateOauth(tokensHolder: TokensHolderProvider) {
        // Stores the tokens holder beside the ON_AUTH_START ordinal; parseTokensHolder reads it
        // back under TOKEN_HOLDER.
        sendResult(Result.ON_AUTH_START, TOKEN_HOLDER to tokensHolder)
        parentFragmentManager.popBackStackImmediate()
    }

    private fun startNativeSignIn(intent: Intent) {
        log.i("startNativeSignIn")
        // The outcome returns to onActivityResult under REQUEST_GET_AUTH_CODE.
        startActivityForResult(intent, NativeGoogleSignInFragmentSDK.REQUEST_GET_AUTH_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            NativeGoogleSignInFragmentSDK.REQUEST_GET_AUTH_CODE -> {
                // The !! throws if the sign-in activity returned no intent.
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
                if (result == null) {
                    log.d("onActivityResult: GoogleSignInResult is null!")
                    viewModel.emitErrorMessage(R.string.f)
                } else {
                    log.d("onActivityResult:GET_AUTH_CODE:success:${result.status.isSuccess}")
                    log.d("Status code: ${result.status.statusCode}")
                    log.d("Status message: ${result.status.statusMessage}")
                    log.d("CommonStatusCodes: ${CommonStatusCodes.getStatusCodeString(result.status.statusCode)}")
                    // Only a successful result that carries an account goes on to the view model;
                    // every other result ends by popping this screen unless it is stopped.
                    if (result.isSuccess && result.signInAccount != null) {
                        log.d("Processing task...")
                        viewModel.startAuthenticate(checkNotNull(result.signInAccount))
                    } else {
                        log.w("User aborted request or error occurred")
                        when (result.status.statusCode) {
                            // An invalid account and any other failure code each emit their own
                            // message resource.
                            CommonStatusCodes.INVALID_ACCOUNT -> {
                                viewModel.emitErrorMessage(R.string.e)
                            }
                            // Cancellation emits no message, but the screen is still popped below.
                            GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                                // canceled in app
                                // canceled in google-dialog
                            }
                            else ->
                                viewModel.emitErrorMessage(R.string.f)
                        }
                        if (!stopped) {
                            parentFragmentManager.popBackStackImmediate()
                        }
                    }
                }
            }

            // Reached when a resolution started by tryToFixApiConnectionError, or by the error
            // dialog, finishes.
            NativeGoogleSignInFragmentSDK.REQUEST_RESOLVE_ERROR -> {
                log.i("resolution is $resultCode")
                // RESULT_OK retries the connection; any other code, cancellation included,
                // switches to the browser flow.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.connect()
                } else {
                    fallbackToBrowserFlow()
                }
            }
        }
    }

    private fun showNativeGoogleErrorDialog(errorCode: Int) {
        log.i("no resolution, showing error dialog")
        val dialog = GoogleApiAvailability.getInstance().getErrorDialog(
            this, errorCode,
            NativeGoogleSignInFragmentSDK.REQUEST_RESOLVE_ERROR
        )
        // getErrorDialog can return null, and then nothing is shown.
        dialog?.show()
    }

    /**
     * Starts the resolution of a failed Google Play services connection.
     * If the resolution can't be started, falls back to the browser flow.
     */
    private fun tryToFixApiConnectionError(connectionResult: ConnectionResult) {
        // Only SendIntentException is caught; a result without a resolution makes the !! throw
        // past this handler.
        try {
            // The resolution is started from the fragment, so its outcome reaches this fragment's
            // onActivityResult under the request code the resolution branch checks.
            startIntentSenderForResult(
                connectionResult.resolution!!.intentSender,
                NativeGoogleSignInFragmentSDK.REQUEST_RESOLVE_ERROR, null, 0, 0, 0, null
            )
        } catch (e: IntentSender.SendIntentException) {
            log.e("failed resolution ", e)
            fallbackToBrowserFlow()
        }
    }

    private fun fallbackToBrowserFlow() {
        // While stopped, nothing is sent and the fragment stays on the back stack.
        if (!stopped) {
            log.i("fallback to browser flow")
            sendResult(Result.START_GOOGLE_AUTH_WITHOUT_NATIVE_SIGNIN)
            parentFragmentManager.popBackStackImmediate()
        }
    }

    private fun sendResult(event: Result, vararg params: Pair<String, Any> ) {
        // The event travels as its ordinal, so ON_AUTH_START becomes 1, and parseResult turns it
        // back into the event by index.
        val bundle = bundleOf(RESULT_KEY to event.ordinal)
        // Extra pairs are merged into the same bundle after the result key.
        bundle.putAll(bundleOf(*params))
        parentFragmentManager.setFragmentResult(resultKey, bundle)
    }

    override fun getScreen(): Screen<*> {
        return NativeGoogleSignInFragmentSDKScreen()
    }

    companion object {
        /**
         * Two distinct codes let onActivityResult tell the sign-in result from the resolution
         * result.
         */
        const val REQUEST_GET_AUTH_CODE = 2321
        const val REQUEST_RESOLVE_ERROR = 2332

        const val RESULT_KEY = "result"
        const val OAUTH2_ARGUMENTS = "oauth2_arguments"
        const val TOKEN_HOLDER = "token_holder"
        private val log = Log.getLog(NativeGoogleSignInFragmentSDK::class.java)

        val tag: String get() = NativeGoogleSignInFragmentSDK::class.java.simpleName

        @JvmStatic
        fun parseResult(result: Bundle): Result? {
            // -1 marks a bundle without the key; any other value is used as an index into
            // Result.values, so an out-of-range number throws.
            val key = result.getInt(RESULT_KEY, -1)
            return if (key == -1) null else Result.values().get(key)
        }

        @JvmStatic
        fun parseOauth2Arguments(result: Bundle): Oauth2Arguments? {
            return result.getParcelableCompat<Oauth2Arguments>(OAUTH2_ARGUMENTS)
        }

        @JvmStatic
        fun parseTokensHolder(result: Bundle): TokensHolderProvider? {
            return result.getParcelableCompat<TokensHolderProvider>(TOKEN_HOLDER)
        }

        @JvmStatic
        fun create(oauth2Arguments: Oauth2Arguments): NativeGoogleSignInFragmentSDK {
            // The Oauth2Arguments go into the fragment arguments, which onCreate reads back.
            return NativeGoogleSignInFragmentSDK().apply {
                arguments = bundleOf(OAUTH2_ARGUMENTS to oauth2Arguments)
            }
        }

    }

    /**
     * The declaration order sets the ordinals that sendResult writes and parseResult reads, so
     * reordering the constants changes what stored results mean.
     */
    enum class Result {
        START_GOOGLE_AUTH_WITHOUT_NATIVE_SIGNIN,
        ON_AUTH_START
    }

    /**
     * Passes tag as its second argument, the same string the fragment uses as its result key.
     */
    internal class NativeGoogleSignInFragmentSDKScreen() : Screen<String>("", NativeGoogleSignInFragmentSDK.tag)

}

// Uses the type-safe lookup on Android 13 and newer, a checked cast before that.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    // Before API 33 the safe cast turns a value of another type into null instead of throwing
    // ClassCastException.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }
}
