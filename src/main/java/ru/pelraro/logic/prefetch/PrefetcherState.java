package ru.pelraro.logic.prefetch;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.util.push.NewMailPush;
import ru.pelraro.utils.Locator;

/**
 * One step of the prefetch chain: it names the prefetch command to run and which state follows on
 * completion or on navigation.
 */
public abstract class PrefetcherState {

	protected final GlideParamsProvider glideParams;
	private final StateContainer stateContainer;
	private final CommonDataManager dataManager;
	private final MailboxContext mailboxContext;

	public PrefetcherState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext mailboxContext) {
		this.stateContainer = stateContainer;
		this.dataManager = dataManager;
		this.mailboxContext = mailboxContext;
		Context context = dataManager.getApplicationContext();
		glideParams = new GlideParamsProvider(Locator.from(context).locate(AvatarUrlCreator.class),
				context.getResources(), mailboxContext);
	}

	@Nullable
	abstract OrdinaryPrefetch createPrefetch();

	abstract void openFolder(MailboxContext mailboxContext, StateContainer.Mode mode);

	abstract void openMessage(MailboxContext mailboxContext, long messageId, StateContainer.Mode mode);

	abstract void onPrefetchComplete(MailboxContext mailboxContext);

	abstract void onMailboxOpened(MailboxContext mailboxContext, StateContainer.Mode mode);

	/**
	 * A push starts the push chain from any state.
	 */
	void onNewMailPush(MailboxContext mailboxContext, NewMailPush newMailPush) {
		replaceState(new PushMailBodyState(getStateContainer(), getDataManager(), glideParams, mailboxContext, newMailPush));
	}

	/**
	 * Prefetch runs only with a network and without a low battery.
	 */
	boolean isReady(PrefetcherEnvironment environment) {
		return environment.getNetworkState() != NetworkStateReceiver.NetworkState.NONE
				&& environment.getBatteryState() != BatteryStateReceiver.BatteryState.LOW;
	}

	boolean isGoodConnection(ConnectionQuality quality) {
		return quality != ConnectionQuality.POOR;
	}

	/**
	 * Attachments are prefetched as the user set it: never, on Wi-Fi only, or always.
	 */
	boolean isPrefetchAllowed() {
		String mode = PreferenceManager.getDefaultSharedPreferences(dataManager.getApplicationContext())
				.getString("prefs_key_prefetch_attach", "NEVER");
		if ("WIFI".equals(mode)) {
			return stateContainer.getNetworkState() == NetworkStateReceiver.NetworkState.WIFI;
		}
		return !"NEVER".equals(mode);
	}

	/**
	 * Ends the chain; the container waits idle for the next event.
	 */
	void finish(MailboxContext mailboxContext) {
		replaceState(new IdlePrefectherState(getStateContainer(), getDataManager()));
	}

	void replaceState(PrefetcherState state) {
		stateContainer.replaceState(state);
	}

	public MailboxContext getMailboxContext() {
		return mailboxContext;
	}

	public StateContainer getStateContainer() {
		return stateContainer;
	}

	public CommonDataManager getDataManager() {
		return dataManager;
	}
}
