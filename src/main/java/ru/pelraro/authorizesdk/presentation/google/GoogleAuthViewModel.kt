/*
 * Drives Google sign-in through a GoogleApiClient built at construction, which asks for a server
 * auth code, the email scope plus any extra scopes, and an optional account name. After connect(),
 * onConnected emits a sign-in Intent once on loginIntentFlow, and connection failures go to
 * resolutionFlow or errorCodeFlow. When the UI hands back a GoogleSignInAccount, startAuthenticate
 * exchanges its server auth code for tokens on the IO dispatcher. It then emits either a tokens
 * holder on tokensFlow or a string resource on errorMessageFlow. BadExternalSingleton must have
 * its auth and account manager providers set beforehand.
 */
package ru.pelraro.authorizesdk.presentation.google

import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import ru.pelraro.auth.R
import ru.pelraro.authorizesdk.auth.providers.oauth.OAuth2HelperProvider
import ru.pelraro.authorizesdk.auth.providers.oauth.TokensHolderProvider
import ru.pelraro.authorizesdk.domain.models.oauth2.Oauth2Arguments
import ru.pelraro.authorizesdk.external.BadExternalSingleton
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GoogleAuthViewModel")
class GoogleAuthViewModel constructor(
    oauth2Arguments: Oauth2Arguments,
    googleApiBuilder: GoogleApiClient.Builder,
    oAuth2HelperProvider: OAuth2HelperProvider
) : ViewModel(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private val oauth2Helper = oAuth2HelperProvider
    /**
     * Keeps onConnected from emitting a second sign-in Intent when the client reconnects.
     */
    private var signInStarted: AtomicBoolean = AtomicBoolean(false)
    private var clearDefaultAccount = AtomicBoolean(false)
    /**
     * Despite its name, this holds oauth2Arguments.accountType, which is passed to
     * createTokensHolder; oauth2Arguments.loginHint is what selects the account name.
     */
    private val loginHint: String = oauth2Arguments.accountType

    /**
     * Property initialisers run in order, so this must stay below oauth2Helper and
     * clearDefaultAccount, which buildGoogleApiClient uses while the constructor is still running.
     */
    private val googleApiClient: GoogleApiClient =
        buildGoogleApiClient(oauth2Arguments = oauth2Arguments, googleApiBuilder = googleApiBuilder)
    /**
     * A buffer of one lets the non-suspending tryEmit in the client callbacks succeed while a
     * collector is subscribed.
     */
    val loginIntentFlow = MutableSharedFlow<Intent>(extraBufferCapacity = 1)
    /**
     * With no buffer, this flow is written only with the suspending emit from startAuthenticate.
     */
    val tokensFlow = MutableSharedFlow<TokensHolderProvider>()
    val errorCodeFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val resolutionFlow = MutableSharedFlow<ConnectionResult>(extraBufferCapacity = 1)
    val errorMessageFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    private fun addScopes(
        builder: GoogleSignInOptions.Builder,
        scopes: String
    ): GoogleSignInOptions.Builder {
        // Splits the space-separated scopes and drops "email", which is requested explicitly
        // below. For example, "email profile openid" becomes email followed by profile and openid.
        val scopesList = oauth2Helper.splitScopes(scopes, " ")
            .filter { it != "email" }.map { Scope(it) }

        val googleScope = Scope("email")

        return builder.requestScopes(
            googleScope,
            *scopesList.toTypedArray()
        )
    }

    private fun buildGoogleApiClient(
        oauth2Arguments: Oauth2Arguments,
        googleApiBuilder: GoogleApiClient.Builder
    ): GoogleApiClient {
        // clientId and scope are asserted non-null, so a missing value throws during construction;
        // true asks for a code that also yields a refresh token.
        val signInOptionsBuilder = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        ).requestServerAuthCode(
            oauth2Arguments.clientId!!,
            true
        )

        // Both helpers modify signInOptionsBuilder in place, so the build() call below picks up
        // the scopes and the account name.
        applyLoginHint(
            addScopes(signInOptionsBuilder, oauth2Arguments.scope!!),
            oauth2Arguments.loginHint
        )

        // Registers this ViewModel for connection callbacks, so the client holds a reference to
        // it.
        return googleApiBuilder
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .apply {
                addApi(Auth.GOOGLE_SIGN_IN_API, signInOptionsBuilder.build())
            }
            .build()
    }

    private fun applyLoginHint(
        builder: GoogleSignInOptions.Builder,
        loginHint: String?
    ): GoogleSignInOptions.Builder {
        // The hint is applied only when the account manager reports a "com.google" account with
        // that name; otherwise the builder is returned unchanged.
        if (loginHint != null && BadExternalSingleton.accountManagerProvider.hasAccount("com.google", loginHint)) {
            builder.setAccountName(loginHint)
            clearDefaultAccount.set(false)
            log.d("loginHint $loginHint")
        }
        return builder
    }

    /**GoogleApiClient.ConnectionCallbacks start*/
    override fun onConnected(bundle: Bundle?) {
        // The sign-in Intent is emitted only on the first connection, unless the default-account
        // flag is set.
        if (clearDefaultAccount.get()) {
            log.d("onConnected clearDefault")
            googleApiClient.clearDefaultAccountAndReconnect()
            clearDefaultAccount.set(false)
        } else if (!signInStarted.get()) {
            log.d("onConnected signIn")
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            // tryEmit buffers the intent for subscribed collectors; with no subscriber it is
            // dropped.
            loginIntentFlow.tryEmit(signInIntent)
            signInStarted.set(true)
        }
    }

    override fun onConnectionSuspended(i: Int) {
        log.i("onConnectionSuspended $i")
    }
    /**GoogleApiClient.ConnectionCallbacks end*/

    /**GoogleApiClient.OnConnectionFailedListener start*/
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        log.e("onConnectionFailed")
        if (connectionResult.hasResolution()) {
            log.i("starting problem resolution")
            resolutionFlow.tryEmit(connectionResult)
        } else {
            errorCodeFlow.tryEmit(connectionResult.errorCode)
        }
    }
    /**GoogleApiClient.OnConnectionFailedListener end*/

    /**SHOW_ERROR start*/
    fun emitErrorMessage(@StringRes res: Int) {
        // Like the other flows, this drops the value if no collector is subscribed.
        errorMessageFlow.tryEmit(res)
    }
    /**SHOW_ERROR end*/

    /***AUTHENTICATE*/
    fun startAuthenticate(account: GoogleSignInAccount) = viewModelScope.launch(Dispatchers.IO) {
        // Runs on Dispatchers.IO because the code exchange below is called directly in this
        // coroutine.
        val tm = BadExternalSingleton.authProvider.createTokensHolder(loginHint)
        val serverAuthCode = account.serverAuthCode
        val email = account.email

        // An empty email records an error message, but the code exchange still runs.
        if (email.isNullOrEmpty()) {
            tm.setErrorMessage("Error")
            log.d("signInAccount.email was empty")
        } else {
            tm.setEmail(email)
        }

        // A missing code leaves tokenResponse null, which forces the failure branch below.
        if (serverAuthCode.isNullOrEmpty()) {
            log.e("Empty server code")
        } else {
            val tokenResponse = oauth2Helper.exchangeAuthorizationCode(serverAuthCode)
            tm.tokenResponse =
                BadExternalSingleton.authProvider.createTokenResponse(tokenResponse)
        }

        // Success needs both no error message and a token response. For example, a present email
        // with an empty code ends in errorMessageFlow with R.string.d.
        if (tm.errorMessage.isNullOrEmpty() && tm.tokenResponse != null
        ) {
            log.i("Auth success")
            // Without subscribers this emit returns at once and the holder is lost; with
            // subscribers it suspends until each one receives it.
            tokensFlow.emit(tm)
        } else {
            log.e("failed to auth, has token resp:" + (tm.tokenResponse != null))
            emitErrorMessage(R.string.d)
        }
    }

    fun connect() {
        // Results arrive asynchronously through onConnected or onConnectionFailed.
        googleApiClient.connect()
    }

    fun disconnect() {
        googleApiClient.disconnect()
    }

    companion object {
        /**
         * A single logger shared by all instances, tagged through the class.
         */
        private val log = Log.getLog(GoogleAuthViewModel::class.java)
    }
}
