/*
 * Logs in accounts of this provider through the ExternalOAuthStrategy flow. createAuthCommand
 * looks up OAuth parameters by account type and builds a login command with a host provider made
 * from the options. handleCommand copies that command's result into the options.
 * authenticateWithoutPassword instead returns a login intent that carries the account name and its
 * OAuth settings.
 */
package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.OauthParams;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.auth.request.YahooOauth2SendAgentRequest;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "YahooAuthStrategy")
class YahooAuthStrategy extends ExternalOAuthStrategy {

	private static final Log log = Log.getLog(YahooAuthStrategy.class);


	/**
	 * Packs the account name as login hint, its type, and the client, redirect, endpoint and scope
	 * values from the params into one Bundle under oauth2_ keys.
	 */
	private Bundle createLoginBundle(MailAccount account, OauthParams yahooParams) {
		Bundle yahooLoginBundle = new Bundle();
		yahooLoginBundle.putString("oauth2_login_hint", account.name);
		yahooLoginBundle.putString("oauth2_account_type", account.type);
		yahooLoginBundle.putString("oauth2_client_id", yahooParams.getClientId());
		yahooLoginBundle.putString("oauth2_secret_id", yahooParams.getSecretId());
		yahooLoginBundle.putString("oauth2_redirect_uri", yahooParams.getRedirectUri());
		yahooLoginBundle.putString("oauth2_auth_url", yahooParams.getAuthUrl());
		yahooLoginBundle.putString("oauth2_token_url", yahooParams.getTokenUrl());
		yahooLoginBundle.putString("oauth2_scope", yahooParams.getScope());
		return yahooLoginBundle;
	}

	@Override
	protected Command<?, ?> createAuthCommand(MailAccount account, Context context, String pass,
	                                          Bundle options, boolean trySendMessage) {
		OauthParams yahooParams = getParamsProvider().getParams(account.type, context);
		return OAuthLoginRequests.createYahooLoginCommand(context, createHostProvider(context, options), pass, yahooParams, options, trySendMessage);
	}

	@NonNull
	@Override
	public Bundle authenticateWithoutPassword(Context context, MailAccount account) {
		OauthParams yahooParams = getParamsProvider().getParams(account.type, context);
		Bundle result = new Bundle();
		Intent intent = Authenticator.createLoginIntent(context.getPackageName());
		intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
		intent.putExtra("login_extra_yahoo_refresh_token", createLoginBundle(account, yahooParams));
		// Under the AccountManager convention, a result holding KEY_INTENT tells the caller to
		// start that intent for user input rather than receive a token.
		result.putParcelable(AccountManager.KEY_INTENT, intent);
		return result;
	}

	public YahooAuthStrategy(Authenticator.AuthVisitor visitor, OauthParamsProvider paramsProvider, MigrateToPostConfig config) {
		super(visitor, paramsProvider, config);
	}

	@Override
	public void handleCommand(Command<?, ?> command, Bundle options) {
		// Assumes the command is a YahooOauth2SendAgentRequest; any other Command type fails here
		// with ClassCastException.
		OAuthRequestSender.applyYahooResult((YahooOauth2SendAgentRequest) command, options);
	}

}
