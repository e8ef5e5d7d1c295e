/*
 * Keeps a clicker token for each account in that account's user data, together with its ttl in
 * seconds and the time it was saved. getToken returns the stored token only while it is fresh;
 * otherwise it starts a refresh and returns null, so a later call gets the new token. updateToken
 * sends a server request through the request arbiter. On an OK status it saves the token, ttl and
 * timestamp on the main thread. Errors and cancellation are ignored, so the old values stay in
 * place.
 */
package ru.pelraro.logic.navigation;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.RequestClickerTokenCommand;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.utils.Locator;

public class ClickerTokenManagerImpl implements ClickerTokenManager {
	private Context context;

	public ClickerTokenManagerImpl(Context context) {
		this.context = context;
	}

	/**
	 * Fresh means the saved time plus the ttl is still in the future. For example, a token saved
	 * at 1,000,000 ms with a ttl of 60 s expires at 1,060,000 ms: at 1,050,000 it is fresh, at
	 * 1,060,000 it is not. A missing timestamp counts as stale. A present timestamp with a missing
	 * or unparsable ttl throws NumberFormatException.
	 */
	private boolean isTokenFresh(Account account, AccountManagerWrapper manager) {
		String updated = manager.getUserData(account, "clicker_token_updated");
		if (TextUtils.isEmpty(updated)) {
			return false;
		}
		long millis = Long.parseLong(updated);
		long ttl = TimeUnit.SECONDS.toMillis(Long.parseLong(manager.getUserData(account, "clicker_token_ttl")));
		return millis + ttl > System.currentTimeMillis();
	}

	@Override
	public void updateToken(String name) {
		// Accounts are identified by name under the app's own account type.
		Account account = new Account(name, "com.fly.app.mail");
		final AccountManagerWrapper manager = Authenticator.getAccountManagerWrapper(context);
		// A fresh token skips the request entirely.
		if (!isTokenFresh(account, manager)) {
			FolderState folderState = MailboxContextUtil.toFolderState(BaseMailboxContext.fromAccount(account, context));
			// The dependent command is keyed by the RequestClickerTokenCommand class, the account
			// name and the account's folder state, and the actual request is added to it next.
			final DependentStatusCmd clickerTokenCommand = new DependentStatusCmd(context,
																				  RequestClickerTokenCommand.class,
																				  name,
																				  folderState);
			AccountInfo accountInfo = new AccountInfo(name, CommonDataManager.getInstance(context));
			clickerTokenCommand.addCommand(new RequestClickerTokenCommand(context,
																		  new ServerCommandEmailParams(accountInfo,
																									   folderState),
																		  MigrateToPostUtils.isMigrationFlag21(context)));
			// The request runs asynchronously, so updateToken returns at once and the observer
			// runs later on the main thread.
			clickerTokenCommand.execute(Locator.locate(context, RequestArbiter.class))
							   .observe(Schedulers.mainThread(),
										 new ObservableFuture.Observer<Object>() {
											 private void saveResult(Account account,
																	 AccountManagerWrapper
																			 manager,
																	 RequestClickerTokenCommand.Result
																			 data) {
												 // The ttl is stored as text in seconds to match
												 // isTokenFresh. The timestamp is taken when the
												 // result arrives, not when the request was sent.
												 manager.setUserData(account,
																	 "clicker_token",
																	 data.getToken());
												 manager.setUserData(account,
																	 "clicker_token_ttl",
																	 String.valueOf(data.getTtl()));
												 manager.setUserData(account,
																	 "clicker_token_updated",
																	 String.valueOf(System.currentTimeMillis()));
											 }

											 @Override
											 public void onDone(Object data) {
												 // Only an OK status carries a Result, and every
												 // other status saves nothing.
												 if (NetworkCommand.statusOK(data)) {
													 RequestClickerTokenCommand.Result result =
															 ((CommandStatus.OK<RequestClickerTokenCommand.Result>) data)
																	 .getData();
													 saveResult(account, manager, result);
												 }
											 }

											 @Override
											 public void onError(Exception e) {

											 }

											 @Override
											 public void onCancelled() {

											 }
										 });
		}
	}

	@Override
	@Nullable
	public String getToken(String name) {
		Account account = new Account(name, "com.fly.app.mail");
		final AccountManagerWrapper manager = Authenticator.getAccountManagerWrapper(context);
		// A stale or missing token triggers a refresh, and this call returns null.
		if (isTokenFresh(account, manager)) {
			return manager.getUserData(account, "clicker_token");
		} else {
			updateToken(name);
		}
		return null;
	}

	/**
	 * Returns whatever ClickerTokenManager the locator holds for this context.
	 */
	public static ClickerTokenManager getInstance(Context context) {
		return Locator.from(context).locate(ClickerTokenManager.class);
	}
}
