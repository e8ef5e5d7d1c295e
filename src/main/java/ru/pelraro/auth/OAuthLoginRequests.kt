/*
 * Builds the command that finishes an external OAuth sign-in for each mail provider. For Google,
 * Outlook, Yahoo and Yandex, it first runs the provider's OAuth login request synchronously
 * through AuthorizeTask.executeRequest. On an OK status it turns the returned token into a
 * send-agent request, attaches progress and returns that; on any other status it returns the
 * executed login request itself. VK Connect skips the login step and builds its send-agent request
 * straight from values in extras. Each path writes the resolved login into extras under
 * "authAccount" (AccountManager.KEY_ACCOUNT_NAME), which callers read back from the same bundle.
 */
package ru.pelraro.auth

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import java.util.concurrent.TimeUnit
import ru.pelraro.OauthParams
import ru.pelraro.auth.request.BaseOAuthLoginRequest
import ru.pelraro.auth.request.GoogleOAuthLoginRequest
import ru.pelraro.auth.request.GoogleOauth2SendAgentRequest
import ru.pelraro.auth.request.OutlookOAuthLoginRequest
import ru.pelraro.auth.request.OutlookOauthSendAgentRequest
import ru.pelraro.auth.request.VKOauth2SendAgentRequest
import ru.pelraro.auth.request.YahooOAuthLoginRequest
import ru.pelraro.auth.request.YahooOauth2SendAgentRequest
import ru.pelraro.auth.request.YandexOAuthLoginRequest
import ru.pelraro.auth.request.YandexOauth2SendAgentRequest
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.HostProvider

object OAuthLoginRequests {
    @JvmStatic
    fun createGoogleLoginCommand(
        context: Context?,
        provider: HostProvider?,
        refreshToken: String?,
        oauthParams: OauthParams?,
        extras: Bundle?,
        usePostParams: Boolean
    ): Command<*, *> {
        val googleLoginCommand = GoogleOAuthLoginRequest(context, provider, refreshToken, oauthParams, usePostParams)
        val result = AuthorizeTask.executeRequest(googleLoginCommand, extras)
        // Only an OK status carries a result, and the cast below assumes every OK from this
        // request holds a BaseOAuthLoginRequest.Result.
        if (result is CommandStatus.OK<*>) {
            val loginRes = result.data as BaseOAuthLoginRequest.Result
            // extras may be null here, and an empty or null login leaves any earlier authAccount
            // value in place.
            if (extras != null && !TextUtils.isEmpty(loginRes.getLogin())) {
                extras.putString("authAccount", (loginRes.getLogin()))
            }
            // The send-agent step gets only the access token from the login result, because
            // refreshToken and oauthParams were already used by the login request.
            val sendAgentCommand = GoogleOauth2SendAgentRequest(context, provider, loginRes.getToken(), usePostParams)
            AuthorizeTask.attachProgress(sendAgentCommand, extras)
            return sendAgentCommand
        }
        // This command has already been executed, so the caller gets back the command that did not
        // reach OK rather than a fresh one.
        return googleLoginCommand
    }

    @JvmStatic
    fun createOutlookLoginCommand(
        context: Context?,
        login: String?,
        provider: HostProvider?,
        refreshToken: String?,
        oauthParams: OauthParams?,
        extras: Bundle?,
        usePostParams: Boolean
    ): Command<*, *> {
        // Unlike the Google and Yahoo paths, the known login is also passed into the request.
        val outlookCommand =
            OutlookOAuthLoginRequest(context, provider, refreshToken, oauthParams, login, usePostParams)
        val result = AuthorizeTask.executeRequest(outlookCommand, extras)
        if (result is CommandStatus.OK<*>) {
            val loginRes = result.data as BaseOAuthLoginRequest.Result
            if (extras != null && !TextUtils.isEmpty(loginRes.getLogin())) {
                extras.putString("authAccount", (loginRes.getLogin()))
            }
            val sendAgentCommand = OutlookOauthSendAgentRequest(context, provider, loginRes.getToken(), usePostParams)
            AuthorizeTask.attachProgress(sendAgentCommand, extras)
            return sendAgentCommand
        }
        return outlookCommand
    }

    @JvmStatic
    fun createVkConnectCommand(
        context: Context,
        provider: HostProvider,
        extras: Bundle,
        usePostParams: Boolean
    ): Command<*, *> {
        // getString with a default returns "" when the key is missing or holds null, so the !!
        // never throws, and an empty email is still written to authAccount below.
        val email = extras.getString("login_extra_vkc_email", "")!!
        val authUrl = extras.getString("login_extra_vkc_auth_url", "")!!
        extras.putString("authAccount", email)
        // No login request runs first: the auth URL from extras goes straight into the send-agent
        // request.
        val command = VKOauth2SendAgentRequest(context, provider, authUrl, email, usePostParams)
        AuthorizeTask.attachProgress(command, extras)
        return command
    }

    @JvmStatic
    fun createYahooLoginCommand(
        context: Context?,
        provider: HostProvider?,
        refreshToken: String?,
        oauthParams: OauthParams?,
        extras: Bundle?,
        usePostParams: Boolean
    ): Command<*, *> {
        val yahooCommand = YahooOAuthLoginRequest(context, provider, refreshToken, oauthParams, usePostParams)
        val result = AuthorizeTask.executeRequest(yahooCommand, extras)
        if (result is CommandStatus.OK<*>) {
            val loginRes = result.data as BaseOAuthLoginRequest.Result
            if (extras != null && !TextUtils.isEmpty(loginRes.getLogin())) {
                extras.putString("authAccount", (loginRes.getLogin()))
            }
            val sendAgentCommand = YahooOauth2SendAgentRequest(context, provider, loginRes.getToken(), usePostParams)
            AuthorizeTask.attachProgress(sendAgentCommand, extras)
            return sendAgentCommand
        }
        return yahooCommand
    }

    @JvmStatic
    fun createYandexLoginCommand(
        context: Context?,
        provider: HostProvider?,
        accessToken: String?,
        oauthParams: OauthParams?,
        extras: Bundle,
        usePostParams: Boolean
    ): Command<*, *> {
        // Yandex takes an access token rather than a refresh token, together with an absolute
        // expiry computed from extras.
        val yandexCommand = YandexOAuthLoginRequest(
            context,
            provider,
            accessToken,
            getAccessTokenExpiration(extras),
            oauthParams,
            usePostParams
        )
        val result = AuthorizeTask.executeRequest(
            yandexCommand, extras
        )
        if (result is CommandStatus.OK<*>) {
            val loginRes = result.data as BaseOAuthLoginRequest.Result
            // extras is non-null on the Yandex path, so only the login's emptiness is checked.
            if (!TextUtils.isEmpty(loginRes.getLogin())) {
                extras.putString("authAccount", (loginRes.getLogin()))
            }
            val sendAgentCommand = YandexOauth2SendAgentRequest(context, provider, loginRes.getToken(), usePostParams)
            AuthorizeTask.attachProgress(sendAgentCommand, extras)
            return sendAgentCommand
        }
        return yandexCommand
    }

    // Absolute expiration time in seconds: stored token lifetime plus the current time
    private fun getAccessTokenExpiration(extras: Bundle): Long {
        // getLong returns 0 when the key is absent, which makes the expiry equal to the current
        // time.
        val expiredTime = extras.getLong("access_token_expired_time")
        // For example, at 1,700,000,000,000 ms with a stored value of 3600, the result is
        // 1,700,000,000 + 3600 = 1,700,003,600 seconds.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + expiredTime
    }
}
