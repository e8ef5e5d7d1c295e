/*
 * Turns app events into account sync requests, and battery and network changes into direct calls
 * on every prefetcher. Each request* method builds a Bundle with event-specific extras and passes
 * it to requestSync. requestSync stamps the bundle with the event's integer code and hands it to
 * the data manager for the current login. PrefetcherEvent maps that code back to an event and
 * builds the handler for it. The constructor registers the network, battery and connection-quality
 * listeners at once, so events can arrive as soon as it returns.
 */
package ru.pelraro.logic.prefetch;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.List;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.sync.BecameActiveEventHandler;
import ru.pelraro.logic.sync.CancelPrefetcherEventHandler;
import ru.pelraro.logic.sync.CheckNewPrefetcherEventHandler;
import ru.pelraro.logic.sync.ConnectionQualityPrefetcherEventHandler;
import ru.pelraro.logic.sync.EmailBodyLoadedPushPrefetcherEventHandler;
import ru.pelraro.logic.sync.FolderChangedPrefetcherEventHandler;
import ru.pelraro.logic.sync.LogoutPrefetcherEventHandler;
import ru.pelraro.logic.sync.ManualSyncPrefetcherEventHandler;
import ru.pelraro.logic.sync.PrefetcherEventHandler;
import ru.pelraro.logic.sync.PushPrefetcherEventHandler;
import ru.pelraro.logic.sync.SnippetsPrefetcherEventHandler;
import ru.pelraro.logic.sync.ThreadPrefetchEventHandler;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.safeutils.ContextUtil;

@LogConfig(logLevel = Level.D, logTag = "PrefetcherStateListener")
public class PrefetcherStateListener {

	/**
	 * Scans every account the authenticator's AccountManager knows and matches names exactly and
	 * case-sensitively. A null login simply matches nothing.
	 */
	public static boolean hasAccount(Context context, String login) {
		for (Account account : Authenticator.getAccountManager(context.getApplicationContext()).getAccounts()) {
			if (account.name.equals(login)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The integer codes travel inside sync bundles, so they must stay stable. They skip 102 and
	 * 103.
	 */
	public enum PrefetcherEvent {
		PUSH(100), CHECK_NEW(101), BECAME_ACTIVE(104), FOLDER_CHANGED(
				105), MAIL_BODY_LOADED(106), CANCEL(107), THREAD_LOADED(
				108), LOGOUT(109), MANUAL_SYNC(110), SNIPPETS_PREFETCH(
				111), CONNECTION_QUALITY_CHANGED(112);

		final int mValue;

		private PrefetcherEvent(int value) {
			mValue = value;
		}

		public int getValue() {
			return mValue;
		}

		/**
		 * Reverses getValue. An unknown code is logged as an error and yields null, for example
		 * 102 gives null, so callers must check the result.
		 */
		@Nullable
		public static PrefetcherEvent fromInt(int intValue) {
			switch (intValue) {
			case 100:
				return PUSH;
			case 101:
				return CHECK_NEW;
			case 104:
				return BECAME_ACTIVE;
			case 105:
				return FOLDER_CHANGED;
			case 106:
				return MAIL_BODY_LOADED;
			case 107:
				return CANCEL;
			case 108:
				return THREAD_LOADED;
			case 109:
				return LOGOUT;
			case 110:
				return MANUAL_SYNC;
			case 111:
				return SNIPPETS_PREFETCH;
			case 112:
				return CONNECTION_QUALITY_CHANGED;
			default:
				log.e("error value = " + String.valueOf(intValue));
				break;
			}
			return null;
		}

		/**
		 * Builds one new handler per call, each given the same account, prefetcher and extras. The
		 * default branch is reached only by a constant added without a case here.
		 */
		public PrefetcherEventHandler getEventHandler(Prefetcher prefetchs,
				Account account, Bundle extra) {
			switch (this) {
			case PUSH:
				return new PushPrefetcherEventHandler(account, prefetchs, extra);
			case CHECK_NEW:
				return new CheckNewPrefetcherEventHandler(account, prefetchs,
						extra);
			case MAIL_BODY_LOADED:
				return new EmailBodyLoadedPushPrefetcherEventHandler(account,
						prefetchs, extra);
			case BECAME_ACTIVE:
				return new BecameActiveEventHandler(account, prefetchs, extra);
			case FOLDER_CHANGED:
				return new FolderChangedPrefetcherEventHandler(account,
						prefetchs, extra);
			case CANCEL:
				return new CancelPrefetcherEventHandler(account, prefetchs,
						extra);
			case THREAD_LOADED:
				return new ThreadPrefetchEventHandler(account, prefetchs, extra);
			case LOGOUT:
				return new LogoutPrefetcherEventHandler(account, prefetchs,
						extra);
			case MANUAL_SYNC:
				return new ManualSyncPrefetcherEventHandler(account, prefetchs,
						extra);
			case SNIPPETS_PREFETCH:
				return new SnippetsPrefetcherEventHandler(account, prefetchs,
						extra);
			case CONNECTION_QUALITY_CHANGED:
				return new ConnectionQualityPrefetcherEventHandler(account,
						prefetchs, extra);
			default:
				throw new IllegalArgumentException("unknow event type");
			}
		}
	}

	private static final Log log = Log.getLog(PrefetcherStateListener.class);

	private final CommonDataManager dataManager;
	private final Context context;
	/**
	 * Bound to the main looper and, in this class, used only to delay battery-state dispatch.
	 */
	private final Handler handler;
	private final ChangeableNetworkState networkState;
	private final ChangeableBatteryState batteryState;
	private final ChangeConnectionQualityListener connectionQualityListener;

	/**
	 * registerListeners runs last because the receivers it registers call back into the fields set
	 * above.
	 */
	public PrefetcherStateListener(CommonDataManager dataManager) {
		this.dataManager = dataManager;
		context = dataManager.getApplicationContext();
		handler = new Handler(Looper.getMainLooper());
		networkState = new ChangeableNetworkState(context);
		batteryState = new ChangeableBatteryState();
		connectionQualityListener = new ChangeConnectionQualityListener();
		registerListeners();
	}

	/**
	 * Returns null when the current mailbox context has no profile, which makes requestSync drop
	 * the request.
	 */
	private String currentLogin() {
		MailboxProfile profile = dataManager.getCurrentContext().getProfile();
		return profile != null ? profile.getLogin() : null;
	}

	/**
	 * A null bundle is a programming error and throws. A missing or unknown login is not an error:
	 * the request is silently dropped after a debug log. The caller's bundle is modified in place
	 * by putEventType.
	 */
	private void requestSync(PrefetcherEvent event, String login, Bundle bundle) {
		log.d("requestSync " + event + " login=" + login + " bundle =" + bundle);
		if (bundle == null) {
			throw new IllegalArgumentException("bundle == null");
		}
		if (login == null || !hasAccount(context, login)) {
			log.d("requestSync stop login =" + login);
			return;
		}

		Account account = new Account(login, "com.fly.app.mail");
		putEventType(event, bundle);
		// Snippet prefetches go through requestSyncNow. Every other event uses requestSync, with
		// the same account and authority.
		if (event == PrefetcherEvent.SNIPPETS_PREFETCH) {
			dataManager.requestSyncNow(account, "com.fly.app.mail.content", bundle);
		} else {
			dataManager.requestSync(account, "com.fly.app.mail.content", bundle);
		}
	}

	/**
	 * The folder id is stored in the bundle so the CHECK_NEW handler can read it back.
	 */
	public void requestCheckNew(long folderID) {
		Bundle bundle = newBundle();
		PrefetcherEventHandler.putFolderId(bundle, folderID);
		requestSync(PrefetcherEvent.CHECK_NEW, currentLogin(), bundle);
	}

	public void requestMailBodyLoaded(MailMessageContent mailMessageContent) {
		// A null message is logged and ignored rather than thrown, unlike a null bundle in
		// requestSync.
		if (mailMessageContent == null) {
			log.e("onEmailBodyLoaded() mailMessageContent == null");
			return;
		}
		Bundle bundle = newBundle();
		EmailBodyLoadedPushPrefetcherEventHandler.putMailId(bundle,
				mailMessageContent.getId());
		requestSync(PrefetcherEvent.MAIL_BODY_LOADED, currentLogin(), bundle);
	}

	/**
	 * The parameter shadows the Context field here, so context means the mailbox context in this
	 * method. Virtual folders produce no request at all.
	 */
	public void requestFolderChanged(MailboxContext context) {
		if (!ContextualMailBoxFolder.isVirtual(context.getFolderId())) {
			Bundle bundle = newBundle();
			PrefetcherEventHandler.putFolderId(bundle, context.getFolderId());
			requestSync(PrefetcherEvent.FOLDER_CHANGED, currentLogin(), bundle);
		}
	}

	public void requestSnippetsPrefetch(List<String> ids) {
		Bundle bundle = newBundle();
		SnippetsPrefetcherEventHandler.putMessageIds(bundle, ids);
		requestSync(PrefetcherEvent.SNIPPETS_PREFETCH, currentLogin(), bundle);
	}

	public void requestThreadLoaded(String threadId) {
		Bundle bundle = newBundle();
		PrefetcherEventHandler.putThreadId(bundle, threadId);
		requestSync(PrefetcherEvent.THREAD_LOADED, currentLogin(), bundle);
	}

	public void requestCancel() {
		requestSync(PrefetcherEvent.CANCEL, currentLogin(), newBundle());
	}

	public void requestBecameActive() {
		requestSync(PrefetcherEvent.BECAME_ACTIVE, currentLogin(), newBundle());
	}

	/**
	 * The same ContextUtil initiator pattern is used for both receivers. The network receiver
	 * listens for connectivity changes, the battery receiver for low, okay and changed actions.
	 */
	void registerListeners() {
		ContextUtil.createInitiator(context)
				.registerReceiver(networkState,
						new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
				.execute();
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
		filter.addAction(Intent.ACTION_BATTERY_OKAY);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		ContextUtil.createInitiator(context).registerReceiver(batteryState, filter).execute();
		getConnectionClassManager().addListener(connectionQualityListener);
	}

	private Bundle newBundle() {
		return new Bundle();
	}

	private ConnectionClassManager getConnectionClassManager() {
		return Locator.from(context).locate(ConnectionClassManager.class);
	}

	/**
	 * For example, CHECK_NEW is stored as 101 under this key and turned back into CHECK_NEW by
	 * fromInt.
	 */
	public static void putEventType(PrefetcherEvent event, Bundle bundle) {
		bundle.putInt("EXTRA_EVENT_TYPE_KEY", event.getValue());
	}

	private class ChangeableBatteryState extends BatteryStateReceiver {

		/**
		 * Starts null, so the first state reported is always posted. Repeated identical reports
		 * after that are ignored.
		 */
		private BatteryState state;

		@Override
		protected void onBatteryStateChanged(BatteryState state) {
			if (this.state != state) {
				this.state = state;
				log.d("BatteryState = " + state);
				postBatteryState(state);
			}
		}

		// Only the last state posted within 100 ms reaches the prefetchers.
		private void postBatteryState(final BatteryState state) {
			// Clearing every pending callback on the shared handler cancels the earlier battery
			// post. For example, LOW then OKAY within 100 ms delivers only OKAY. PrefetcherManager
			// is looked up when the runnable runs, not when it is posted.
			PrefetcherStateListener.this.handler.removeCallbacksAndMessages(null);
			PrefetcherStateListener.this.handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					PrefetcherManager manager = Locator
							.from(PrefetcherStateListener.this.context)
							.locate(PrefetcherManager.class);
					manager.dispatchToAll(new PrefetcherManager.ChangeStateEvent() {

						@Override
						public void apply(Prefetcher prefetcher) {
							prefetcher.onBatteryStateChanged(state);
						}

					});
				}

			}, 100);
		}

	}

	private class ChangeConnectionQualityListener implements
			ConnectionClassManager.ConnectionClassChangeListener {

		/**
		 * Starts at UNKNOWN, so an initial UNKNOWN report is treated as no change and sends
		 * nothing.
		 */
		private ConnectionQuality quality = ConnectionQuality.UNKNOWN;

		@Override
		public void onQualityChanged(ConnectionQuality connectionQuality) {
			// Unlike battery and network changes, quality changes go through requestSync. They are
			// therefore dropped when no known account is logged in.
			if (quality != connectionQuality) {
				quality = connectionQuality;
				log.d("ConnectionQuality = " + connectionQuality);
				Bundle bundle = newBundle();
				ConnectionQualityPrefetcherEventHandler.putConnectionQuality(bundle,
						connectionQuality);
				requestSync(PrefetcherEvent.CONNECTION_QUALITY_CHANGED,
						currentLogin(), bundle);
			}
		}

	}

	private class ChangeableNetworkState extends NetworkStateReceiver {

		ChangeableNetworkState(Context context) {
			super(context);
		}

		@Override
		protected void onNetworkStateChanged(final NetworkState networkState) {
			PrefetcherManager manager = Locator
					.from(PrefetcherStateListener.this.context).locate(
							PrefetcherManager.class);
			manager.dispatchToAll(new PrefetcherManager.ChangeStateEvent() {

				@Override
				public void apply(Prefetcher prefetcher) {
					prefetcher.onNetworkStateChanged(networkState);
				}

			});
		}

	}
}
