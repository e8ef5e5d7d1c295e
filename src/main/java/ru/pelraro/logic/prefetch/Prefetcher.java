package ru.pelraro.logic.prefetch;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.List;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.util.push.NewMailPush;

/**
 * The prefetch state machine of one account: events move it between states, and each state's
 * prefetch command runs when the environment allows it. Used on the main thread.
 */
@LogConfig(logLevel = Level.D, logTag = "Prefetcher")
public class Prefetcher implements StateContainer {

	private static final Log log = Log.getLog(Prefetcher.class);

	private final CommonDataManager dataManager;
	private PrefetcherState state;
	private OrdinaryPrefetch running;
	private ConnectionQuality connectionQuality = ConnectionQuality.UNKNOWN;
	private NetworkStateReceiver.NetworkState networkState = NetworkStateReceiver.NetworkState.WIFI;
	private BatteryStateReceiver.BatteryState batteryState = BatteryStateReceiver.BatteryState.HIGH;

	public Prefetcher(CommonDataManager dataManager) {
		this.dataManager = dataManager;
		this.state = new IdlePrefectherState(this, dataManager);
	}

	public CommonDataManager getDataManager() {
		return dataManager;
	}

	PrefetcherState getState() {
		return state;
	}

	@Override
	public void replaceState(PrefetcherState newState) {
		log.d("replaceState " + state.getClass().getSimpleName() + " -> " + newState.getClass().getSimpleName());
		cancelRunning();
		state = newState;
		startIfReady();
	}

	@Override
	public void pushState(PrefetcherState newState) {
		replaceState(newState);
	}

	@Override
	public void onMailboxChanged(MailboxContext context) {
		state.onMailboxOpened(context, getMode(context));
	}

	public void onMailboxOpened(MailboxContext context) {
		state.onMailboxOpened(context, getMode(context));
	}

	public void onMailboxFocused(MailboxContext context) {
		onMailboxChanged(context);
	}

	public void onFolderOpened(MailboxContext context) {
		state.openFolder(context, getMode(context));
	}

	public void onMessageOpened(MailboxContext context, long id) {
		state.openMessage(context, id, getMode(context));
	}

	public void onMailListOpened(MailboxContext context, String threadId) {
		replaceState(new MailListInThreadState(this, dataManager, context, threadId));
	}

	public void onNearbyBodiesRequested(MailboxContext context, String messageId) {
		replaceState(new NearbyBodiesState(this, dataManager, context, messageId));
	}

	public void prefetchSnippets(MailboxContext context, List<String> messageIds) {
		replaceState(new SnippetsPrefetchState(this, dataManager, context, dataManager.getApplicationContext(), messageIds));
	}

	public void onManualPrefetchRequested(MailboxContext context) {
		replaceState(new ManualPrefetchState(this, dataManager, dataManager.getApplicationContext(), context));
	}

	public void onNewMailPush(MailboxContext context, NewMailPush push) {
		state.onNewMailPush(context, push);
	}

	public void onMailboxClosed(MailboxContext context) {
		replaceState(new IdlePrefectherState(this, dataManager));
	}

	public void cancel() {
		cancelRunning();
		state = new IdlePrefectherState(this, dataManager);
	}

	public void onConnectionQualityChanged(ConnectionQuality quality) {
		connectionQuality = quality;
		startIfReady();
	}

	public void onBatteryStateChanged(BatteryStateReceiver.BatteryState state) {
		batteryState = state;
		if (state == BatteryStateReceiver.BatteryState.LOW) {
			cancelRunning();
		} else {
			startIfReady();
		}
	}

	public void onNetworkStateChanged(NetworkStateReceiver.NetworkState state) {
		networkState = state;
		if (state == NetworkStateReceiver.NetworkState.NONE) {
			cancelRunning();
		} else {
			startIfReady();
		}
	}

	@Override
	public ConnectionQuality getConnectionQuality() {
		return connectionQuality;
	}

	@Override
	public NetworkStateReceiver.NetworkState getNetworkState() {
		return networkState;
	}

	@Override
	public BatteryStateReceiver.BatteryState getBatteryState() {
		return batteryState;
	}

	private Mode getMode(MailboxContext context) {
		Context appContext = dataManager.getApplicationContext();
		return context.getProfile() != null && ThreadPreferenceActivity.isThreadsEnabled(appContext, context.getProfile())
				? Mode.THREAD : Mode.MAIL;
	}

	private void startIfReady() {
		if (running != null || !state.isReady(this)) {
			return;
		}
		final OrdinaryPrefetch prefetch = state.createPrefetch();
		if (prefetch == null) {
			return;
		}
		final PrefetcherState owner = state;
		running = prefetch;
		log.d("start " + prefetch.getClass().getSimpleName());
		dataManager.runCommandWithCallback(prefetch, command -> {
			if (running != prefetch) {
				return;
			}
			running = null;
			if (!prefetch.isCancelled() && state == owner) {
				owner.onPrefetchComplete(prefetch.getMailboxContext());
			}
		});
	}

	private void cancelRunning() {
		if (running != null) {
			running.cancelPrefetch();
			running.cancel();
			running = null;
		}
	}
}
