/*
 * Base for the factories that create mail sync commands. Every create method reuses the stored
 * application context and RequestInitiator. The search, thread and smart commands first pass their
 * params through the subclass's prepareParams, while the prefetch-check and local-changes commands
 * take a MailboxContext directly. Subclasses supply the messages and on-push commands and a copy
 * with a different initiator, and the instance in use is obtained through Locator via from.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Set;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.PrefetchCheckNewSmartCommandGroup;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.cmd.SyncMessagesCommand;
import ru.pelraro.logic.cmd.SyncSearchCommand;
import ru.pelraro.logic.cmd.SyncSmartCommand;
import ru.pelraro.logic.cmd.SyncSmartOnPush;
import ru.pelraro.logic.cmd.SyncThreadMessagesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "SyncCommandBuilder")
public abstract class SyncCommandBuilder {

	protected static final Log log = Log.getLog(SyncCommandBuilder.class);

	private final Context context;
	private final RequestInitiator requestInitiator;
	/**
	 * Read only by createSmartCommand, so it must be set before that call to take effect.
	 */
	protected boolean smartMode;

	public SyncCommandBuilder(Context context, RequestInitiator requestInitiator) {
		this.requestInitiator = requestInitiator;
		this.context = context;
	}

	/**
	 * No-op by default for subclasses to override.
	 */
	public void reset(){}

	/**
	 * Asks the system to sync every mail account of the app once an hour, on top of the syncs that
	 * pushes and the user start.
	 */
	public void schedulePeriodicSync() {
		for (Account account : AccountManager.get(context).getAccountsByType("com.fly.app.mail")) {
			// The interval is in seconds, 60 * 60 = 3600, with empty extras. Calling again for the
			// same account, authority and extras updates the existing periodic sync instead of
			// adding another.
			ContentResolver.addPeriodicSync(account, "com.fly.app.mail.content", new Bundle(), 60 * 60);
		}
		log.d("Periodic sync scheduled");
	}

	/**
	 * Called on the params before each search, thread and smart command is built.
	 */
	public abstract void prepareParams(LoadMailsParams params);

	public SyncSearchCommand createSearchCommand(LoadMailsParams<MailboxSearch> params) {
		prepareParams(params);
		return new SyncSearchCommand(getAppContext(), params, getRequestInitiator());
	}

	public SyncThreadMessagesCommand createThreadCommand(LoadMailsParams<String> params) {
		prepareParams(params);
		return new SyncThreadMessagesCommand(getAppContext(), params, getRequestInitiator());
	}

	public SyncSmartCommand createSmartCommand(LoadMailsParams<Long> params) {
		prepareParams(params);
		return new SyncSmartCommand(getAppContext(), params, getRequestInitiator(), smartMode);
	}

	public abstract SyncMessagesCommand createMessagesCommand(LoadMailsParams<Long> params);

	public static SyncCommandBuilder from(@NonNull Context context) {
		return Locator.from(context).locate(SyncCommandBuilder.class);
	}

	/**
	 * Uses the stored context field; the parameter named context is the mailbox context and
	 * shadows that field.
	 */
	public PrefetchCheckNewSmartCommandGroup createPrefetchCheckCommand(@NonNull MailboxContext context, @NonNull Set<Long> folderIds) {
		return new PrefetchCheckNewSmartCommandGroup(this.context, context, folderIds, getRequestInitiator());
	}

	public SyncLocalChangesCommand createLocalChangesCommand(MailboxContext context) {
		return new SyncLocalChangesCommand(getAppContext(), context, getRequestInitiator());
	}

	public abstract SyncSmartOnPush createOnPushCommand(MailboxContext context);

	public abstract SyncCommandBuilder withRequestInitiator(RequestInitiator initiator);

	protected Context getAppContext() {
		return context;
	}

	public RequestInitiator getRequestInitiator() {
		return requestInitiator;
	}

    /**
     * Returns this for chaining.
     */
    public SyncCommandBuilder setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
		return this;
    }
}
