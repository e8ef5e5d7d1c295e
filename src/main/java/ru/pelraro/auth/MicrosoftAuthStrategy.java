/*
 * Handles Outlook-style OAuth logins on top of ExternalOAuthStrategy. createAuthCommand builds the
 * login command from the account type's OAuth parameters, and handleRequest passes the resulting
 * request to the shared AuthVisitor. authenticateWithoutPassword answers an account-manager
 * request with an intent that reopens the login screen preloaded with the account's OAuth
 * settings.
 */
package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.OauthParams;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.auth.request.OutlookOauthSendAgentRequest;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Log;

class MicrosoftAuthStrategy extends ExternalOAuthStrategy {
    private static final Log LOG = Log.getLog(MicrosoftAuthStrategy.class);

    /**
     * Looks the parameters up by account type on each call, then hands them to the Outlook login
     * command factory along with the login extras and the registration-failed flag.
     */
    @Override
    protected Command<?, ?> createAuthCommand(MailAccount account, Context context, String email, Bundle params, boolean accountRegistrationFailed) {
        OauthParams oauthParams = getParamsProvider().getParams(account.type, context);
        return OAuthLoginRequests.createOutlookLoginCommand(context, account.name, createHostProvider(context, params), email, oauthParams, params, accountRegistrationFailed);
    }

    /**
     * Returns a Bundle holding only AccountManager.KEY_INTENT, which by AccountManager convention
     * tells the caller to start that intent instead of receiving a token.
     */
    @NonNull
    @Override
    public Bundle authenticateWithoutPassword(Context context, MailAccount account) {
        OauthParams oauthParams = getParamsProvider().getParams(account.type, context);
        Bundle result = new Bundle();
        Intent addAccountIntent = Authenticator.createLoginIntent(context.getPackageName())
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                .putExtra("login_extra_outlook_refresh_token", buildOauth2Bundle(account, oauthParams));

        result.putParcelable(AccountManager.KEY_INTENT, addAccountIntent);
        return result;
    }

    /**
     * Packs the account type, the account name as login hint, and six values from oauthParams into
     * a flat Bundle under fixed oauth2_ keys. That Bundle travels as a single extra in the login
     * intent.
     */
    private Bundle buildOauth2Bundle(MailAccount account, OauthParams oauthParams) {
        Bundle refreshToken = new Bundle();
        refreshToken.putString("oauth2_account_type", account.type);
        refreshToken.putString("oauth2_login_hint", account.name);
        refreshToken.putString("oauth2_client_id", oauthParams.getClientId());
        refreshToken.putString("oauth2_secret_id", oauthParams.getSecretId());
        refreshToken.putString("oauth2_redirect_uri", oauthParams.getRedirectUri());
        refreshToken.putString("oauth2_auth_url", oauthParams.getAuthUrl());
        refreshToken.putString("oauth2_token_url", oauthParams.getTokenUrl());
        refreshToken.putString("oauth2_scope", oauthParams.getScope());
        return refreshToken;
    }

    /**
     * Casts without checking, so only an OutlookOauthSendAgentRequest may be passed; any other
     * command throws ClassCastException.
     */
    @Override
    public void handleRequest(Command<?, ?> command, Bundle oauth2Params) {
        authVisitor.handleOutlookOauthRequest((OutlookOauthSendAgentRequest) command, oauth2Params);
    }

    public MicrosoftAuthStrategy(Authenticator.AuthVisitor authVisitor, OauthParamsProvider paramsProvider, MigrateToPostConfig migrateToPostConfig) {
        super(authVisitor, paramsProvider, migrateToPostConfig);
    }
}
