/*
 * Checks credentials for one login in the background: it asks which IMAP provider serves the
 * login, and, unless it stops early, performs a login that reports progress and returns an outcome
 * string. doInBackground puts that outcome into a new bundle; onPostExecute then adds the login,
 * password, auth type, serialized provider info and the extra bundle before handing it to the
 * callback. serializedProviderInfo and oauthStepsSkipped are written during the background check
 * and read in onPostExecute, so they only hold meaning once doInBackground has finished.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.OnAuthorizeComplete;
import ru.pelraro.auth.ProgressAsyncTask;
import ru.pelraro.authorizesdk.auth.request.ProgressStep;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.auth.BaseAuthDelegate;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.utils.Locator;

public class CheckProviderInfoCredentialsTask extends ProgressAsyncTask<String, ProgressStep> {

	private final String login;
	private final String password;
	private final String accessToken;
	@Nullable
	private final Bundle extraBundle;
	private final Authenticator.Type authType;
	private final RequestArbiter requestArbiter;
	private final Context context;

	@Nullable
	private String serializedProviderInfo;
	private boolean oauthStepsSkipped;

	/**
	 * Same as the full constructor with no access token.
	 */
	public CheckProviderInfoCredentialsTask(final Context context, final Authenticator.Type authType, final String login,
                                            final String password, final OnAuthorizeComplete callback, @Nullable final Bundle extraBundle) {
        this(context, authType, login, password, callback, extraBundle, null);
	}

	public CheckProviderInfoCredentialsTask(Context context, Authenticator.Type authType, String login, String password, OnAuthorizeComplete callback, @Nullable Bundle extraBundle, @Nullable String accessToken) {
		super(callback);
		this.context = context;
		this.authType = authType;
		// Located once per task; both the select and the login command run through it.
		this.requestArbiter = Locator.locate(context, RequestArbiter.class);
		this.login = login;
		this.password = password;
		this.extraBundle = extraBundle;
		this.accessToken = accessToken;
	}

	/**
	 * Interruption turns into the "check_result_error" outcome, while an ExecutionException is
	 * rethrown unchecked and escapes the background work.
	 */
	private String checkCredentials() {
		try {
			CredentialsResolveDelegate credentialsResolveDelegate = createResolveDelegate();
			return checkWithDelegate(credentialsResolveDelegate);
		} catch (InterruptedException e) {
			return "check_result_error";
		} catch (ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

	private CredentialsResolveDelegate createResolveDelegate() {
		ConfigurationRepository configurationRepository = Locator.from(context.getApplicationContext()).locate(ConfigurationRepository.class);
		// The delegate combines the chosen auth type, the password and the optional access token.
		return ResolveDelegates.forPredefinedWithExtra(context, configurationRepository, authType, password, accessToken);
	}

	private String checkWithDelegate(CredentialsResolveDelegate credentialsResolveDelegate) throws ExecutionException, InterruptedException {
		Command<?, ?> selectProviderCmd = new SelectImapProviderCmd(credentialsResolveDelegate, login);
		// getOrThrow blocks the background thread until the provider lookup completes.
		Object result = selectProviderCmd.execute(requestArbiter).getOrThrow();
		if (result instanceof CommandStatus.OK) {
			SerializableProviderInfo info = (SerializableProviderInfo) ((CommandStatus) result).getData();
			// Returning here leaves serializedProviderInfo null, so onPostExecute puts a null
			// provider info.
			if (info.isNotFound()) {
				return "check_result_not_found_credentials";
			}
			// Stored before the OAuth-domain check, so even the "check_result_oauth_domain"
			// outcome carries the provider info.
			serializedProviderInfo = info.serialize();
			// For OAuth-domain logins the check stops here unless the extra bundle sets the skip
			// flag; with the flag the login goes ahead and the skip is remembered for
			// onPostExecute.
			if (BaseAuthDelegate.isOAuthDomain(login)) {
                if (extraBundle != null && extraBundle.getBoolean("extra_imap_skip_mailru_oauth_steps", false)) {
                    oauthStepsSkipped = true;
                } else {
                    return "check_result_oauth_domain";
                }
			}
			return loginWithProgress(credentialsResolveDelegate, info);
		} else {
			return "check_result_not_found_credentials";
		}
	}

	/**
	 * This task's observers are attached so login progress steps reach them. Only a status whose
	 * data is a String gives the outcome; any other result yields "check_result_error".
	 */
	private String loginWithProgress(CredentialsResolveDelegate credentialsResolveDelegate, ProviderInfo info) throws ExecutionException, InterruptedException {
		ImapProgressLoginCmd progressLoginCmd = new ImapProgressLoginCmd(credentialsResolveDelegate, CommonDataManager.getInstance(context).getActivationStateProvider(), new ResolveCredentialsCommand(login, credentialsResolveDelegate, info));
		progressLoginCmd.addObservers(getObservers());
		Object result = progressLoginCmd.execute(requestArbiter).getOrThrow();
		if (result instanceof CommandStatus) {
			CommandStatus status = (CommandStatus) result;
			if (status.getData() instanceof String) {
				return ((String) status.getData());
			}
		}
		return "check_result_error";
	}

	@Override
	protected void onPostExecute(Bundle result) {
		// Enriches the bundle produced by doInBackground before the callback receives it.
		result.putString("authAccount", login);
		result.putString("password", password);
		result.putString("type", authType.toString());
		result.putString("key_provider_info", serializedProviderInfo);
		result.putBundle("extra_bundle_data", extraBundle);
		// When the OAuth steps were skipped, the password is also passed on as the access token.
		if (oauthStepsSkipped) {
			result.putString("login_extra_access_token", password);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Bundle doInBackground(String... p) {
		// The varargs parameter is not used; the task works only from its fields.
		String checkStatus =  checkCredentials();
		Bundle result = new Bundle();
		result.putString("extra_check_result", checkStatus);
		result.putString("extra_account_requested_auth", login);
		return result;
	}
}
