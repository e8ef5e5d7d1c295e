/*
 * Authentication strategy for VK Connect accounts, built on ExternalOAuthStrategy. Signing in
 * delegates to OAuthLoginRequests.createVkConnectCommand, which reads the email and auth URL from
 * the extras bundle rather than from the account or token arguments. handleRequestResult passes
 * the resulting send-agent request to OAuthRequestSender. When no password is available, it
 * returns an AccountManager result holding an intent that opens the login activity, with the
 * OAuth2 hints packed into a nested bundle.
 */
package ru.pelraro.auth

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import ru.pelraro.OauthParams
import ru.pelraro.auth.request.MigrateToPostConfig
import ru.pelraro.auth.request.VKOauth2SendAgentRequest
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "VKConnectAuthStrategy", logLevel = Level.V)
class VKConnectAuthStrategy(
    visitor: Authenticator.AuthVisitor,
    oauthParamsProvider: OauthParamsProvider,
    migrateToPostConfig: MigrateToPostConfig
) : ExternalOAuthStrategy(
    visitor,
    oauthParamsProvider, migrateToPostConfig
) {

    /**
     * Packs the login hint, account type, client id and scope under the oauth2_ keys, which the
     * login activity receives together as one nested extra.
     */
    private fun buildOAuth2Bundle(account: MailAccount, params: OauthParams): Bundle {
        val loginBundle = Bundle()
        loginBundle.putString(
            "oauth2_login_hint",
            account.login
        )
        loginBundle.putString(
            "oauth2_account_type",
            account.accountType
        )
        loginBundle.putString(
            "oauth2_client_id",
            params.clientId
        )
        loginBundle.putString(
            "oauth2_scope",
            params.scope
        )
        return loginBundle
    }

    override fun createAuthCommand(
        account: MailAccount,
        context: Context,
        accessToken: String,
        extra: Bundle,
        usePostParams: Boolean
    ): Command<*, *> {
        // The host provider gets an empty bundle, so no caller extras reach it. The account and
        // accessToken arguments are not used on this path.
        val swaHost = AuthStrategy.SwaHostProvider(context, Bundle.EMPTY)
        return OAuthLoginRequests.createVkConnectCommand(
            context,
            swaHost,
            extra,
            usePostParams
        )

    }

    override fun authenticateWithoutPassword(context: Context, account: MailAccount): Bundle {
        val packageName = context.packageName
        val params = getParamsProvider().getOauthParams(account.accountType, context)
        val result = Bundle()
        val refreshTokenIntent =
            Authenticator.getLoginActivityIntent(packageName)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.login)
                .putExtra(
                    "login_extra_vkconnect_refresh_token",
                    buildOAuth2Bundle(account, params)
                )
        // AccountManager.KEY_INTENT tells the account framework to launch this intent rather than
        // hand back a token.
        result.putParcelable(AccountManager.KEY_INTENT, refreshTokenIntent)
        return result
    }

    /**
     * The cast expects either null or the VKOauth2SendAgentRequest built by createAuthCommand; any
     * other command type would throw here.
     */
    public override fun handleRequestResult(command: Command<*, *>?, resultData: Bundle) {
        OAuthRequestSender.handleSendAgentResult(
            command as VKOauth2SendAgentRequest?,
            resultData
        )
    }
}
