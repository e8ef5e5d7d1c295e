/*
 * Logs in accounts of this provider through the ExternalOAuthStrategy flow. createAuthCommand
 * builds a login command from OAuth parameters looked up by account type and a host provider made
 * from the options. handleCommand copies the command's result into the options, and
 * authenticateWithoutPassword returns a login intent. finishAuthentication also keeps the access
 * token expiry time.
 */
package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.OauthParams;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.auth.request.YandexOauth2SendAgentRequest;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "YandexAuthStrategy")
class YandexAuthStrategy extends ExternalOAuthStrategy {

	private static final Log log = Log.getLog(YandexAuthStrategy.class);


	@Override
	protected Bundle finishAuthentication(Context context, MailAccount account, Bundle searchedToken, Command<?, ?> command) throws NetworkErrorException {
		// The parent builds the result first; the expiry is then copied as a long from the
		// searched token bundle under access_token_expired_time, the same key name that
		// YandexO2AuthStrategy.putTokenExpiry reads from account user data.
		Bundle result = super.finishAuthentication(context, account, searchedToken, command);
		AuthUtil.copyLongToBundle(result, searchedToken, "access_token_expired_time");
		return result;
	}

	/**
	 * Packs the account name as login hint, its type, and the client, redirect, endpoint and scope
	 * values into one Bundle under oauth2_ keys.
	 */
	private Bundle createLoginBundle(MailAccount account, OauthParams yandexParams) {
		Bundle yandexLoginBundle = new Bundle();
		yandexLoginBundle.putString("oauth2_login_hint", account.name);
		yandexLoginBundle.putString("oauth2_account_type", account.type);
		yandexLoginBundle.putString("oauth2_client_id", yandexParams.getClientId());
		yandexLoginBundle.putString("oauth2_secret_id", yandexParams.getSecretId());
		yandexLoginBundle.putString("oauth2_redirect_uri", yandexParams.getRedirectUri());
		yandexLoginBundle.putString("oauth2_auth_url", yandexParams.getAuthUrl());
		yandexLoginBundle.putString("oauth2_token_url", yandexParams.getTokenUrl());
		yandexLoginBundle.putString("oauth2_scope", yandexParams.getScope());
		return yandexLoginBundle;
	}

	@Override
	protected Command<?, ?> createAuthCommand(MailAccount account, Context context, String pass,
	                                          Bundle options, boolean trySendMessage) {
		OauthParams yandexParams = getParamsProvider().getParams(account.type, context);
		return OAuthLoginRequests.createYandexLoginCommand(context, createHostProvider(context, options), pass, yandexParams, options, trySendMessage);
	}

	@NonNull
	@Override
	public Bundle authenticateWithoutPassword(Context context, MailAccount account) {
		OauthParams yandexParams = getParamsProvider().getParams(account.type, context);
		Bundle result = new Bundle();
		Intent intent = Authenticator.createLoginIntent(context.getPackageName());
		intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
		intent.putExtra("login_extra_yandex_refresh_token", createLoginBundle(account, yandexParams));
		// A result holding KEY_INTENT tells the AccountManager caller to start that intent for
		// user input instead of receiving a token.
		result.putParcelable(AccountManager.KEY_INTENT, intent);
		return result;
	}

	public YandexAuthStrategy(Authenticator.AuthVisitor visitor, OauthParamsProvider paramsProvider, MigrateToPostConfig config) {
		super(visitor, paramsProvider, config);
	}

	@Override
	public void handleCommand(Command<?, ?> command, Bundle options) {
		// Assumes the command is a YandexOauth2SendAgentRequest; any other Command type fails with
		// ClassCastException.
		OAuthRequestSender.applyYandexResult((YandexOauth2SendAgentRequest) command, options);
	}

}
