/*
 * Google login strategy. It picks OAuth parameters by account type and then either builds a login
 * command or, when no password is at hand, returns an intent that opens the login screen preloaded
 * with those parameters. Both paths take their parameters from getParamsProvider() keyed by
 * account.type, so the command and the intent use the same client settings.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.OauthParams;
import ru.pelraro.auth.request.GoogleOauth2SendAgentRequest;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "GoogleAuthStrategy")
class GoogleAuthStrategy extends ExternalOAuthStrategy {

    private static final Log LOG = Log.getLog(GoogleAuthStrategy.class);

    public GoogleAuthStrategy(Authenticator.AuthVisitor visitor, OauthParamsProvider oauthParamsProvider, MigrateToPostConfig migrateToPostConfig) {
        super(visitor, oauthParamsProvider, migrateToPostConfig);
    }

    @Override
    public void applyRequestBundle(Command<?, ?> command, Bundle bundle) {
        // Assumes the command is a GoogleOauth2SendAgentRequest; any other Command type throws
        // ClassCastException here.
        authVisitor.visit((GoogleOauth2SendAgentRequest) command, bundle);
    }

    @Override
    protected Command<?, ?> createAuthCommand(MailAccount account, Context context, String password, Bundle bundle, boolean isParallelAuth) {
        OauthParams oauthParams = getParamsProvider().getOauthParams(account.type, context);
        // The bundle goes both into the host provider and into the command itself. The password
        // and the isParallelAuth flag are passed through unchanged.
        return OAuthLoginRequests.createGoogleLoginCommand(context, createHostProvider(context, bundle), password, oauthParams, bundle, isParallelAuth);
    }

    /**
     * Gathers everything the login screen needs to run the OAuth flow itself: login hint, account
     * type, client and secret ids, auth and token endpoints, and scope. It also adds use_native,
     * read from GoogleNativeAuthUtil at the moment of the call.
     */
    private Bundle buildOAuthBundle(MailAccount account, OauthParams oauthParams, Context context) {
        Bundle extra = new Bundle();
        extra.putString("oauth2_login_hint", account.login);
        extra.putString("oauth2_account_type", account.type);
        extra.putString("oauth2_client_id", oauthParams.getClientId());
        extra.putString("oauth2_secret_id", oauthParams.getSecretId());
        extra.putString("oauth2_redirect_uri", oauthParams.getRedirectUri());
        extra.putString("oauth2_auth_url", oauthParams.getAuthUrl());
        extra.putString("oauth2_token_url", oauthParams.getTokenUrl());
        extra.putString("oauth2_scope", oauthParams.getScope());
        extra.putBoolean("use_native", GoogleNativeAuthUtil.isNativeAuthAvailable(context));
        return extra;
    }

    @Override
    @NonNull
    public Bundle authenticateWithoutPassword(Context context, final MailAccount account) {
        final OauthParams oauthParams = getParamsProvider().getOauthParams(account.type, context);
        final Bundle bundle = new Bundle();
        // The returned bundle holds only an intent, under the key intent. That intent carries the
        // login as authAccount and the OAuth parameters as a nested Bundle under
        // login_extra_google_refresh_token.
        final Intent intent = Authenticator.getLoginIntent(context.getPackageName())
                .putExtra("authAccount", account.login)
                .putExtra("login_extra_google_refresh_token", buildOAuthBundle(account, oauthParams, context));
        bundle.putParcelable("intent", intent);
        return bundle;
    }
}
