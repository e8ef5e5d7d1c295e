/*
 * Sends queued outgoing mail in the background and keeps each message's system notifications in
 * step with the sending. onStartCommand reacts at once to cancel, edit, logout and send-new
 * intents by stopping the matching in-flight send and updating notifications, then passes the
 * intent on to super; handleWork applies the database changes, refreshes outdated and pending
 * notifications and runs a SendMessagesCommandGroup over the pending params. The running group and
 * its future are shared under lock, cancelled ids are kept for the group to query through
 * SendMessageHost, and posted notification ids are tracked per login. The shared id 1111 carries
 * the current message's notification, and notificationInfo records its owner.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutionException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.ChangeMessagePersistParamsStateCmd;
import ru.pelraro.logic.cmd.sendmessage.DeleteAllSendMessageParamsCmdByLogin;
import ru.pelraro.logic.cmd.sendmessage.DeleteAllSendMessageParamsCmdByState;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.MarkAllOutdatedMailsAsPendingCmd;
import ru.pelraro.logic.cmd.sendmessage.MarkOutdatedSendingMailsCmd;
import ru.pelraro.logic.cmd.sendmessage.SelectOutdatedSendingMessagesForNotification;
import ru.pelraro.logic.cmd.sendmessage.SelectSendMessageParamsForNotifications;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageState;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.mailbox.cmd.CancelledException;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.ui.writemail.EditNewMailActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.util.background.BackgroundService;
import ru.pelraro.util.background.BackgroundServiceStarter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "SendMailService")
public class SendMailService extends BackgroundService implements SendMessageHost {
	private static final Log log = Log.getLog(SendMailService.class);
	/**
	 * Every notification id this class has posted, keyed by login; static so it outlives a single
	 * service instance, and touched only through the synchronized helpers below.
	 */
	private static final Map<String, Set<Integer>> notificationIdsByLogin = new HashMap<>();
	/**
	 * Owner of the shared id 1111; while matches() holds for a message, that message's
	 * notifications are posted or cancelled under 1111 instead of its hashed id.
	 */
	private static final SendMessageNotificationInfo notificationInfo = new SendMessageNotificationInfo();
	/**
	 * Built with true only below Android O.
	 */
	private static final BackgroundServiceStarter serviceStarter = new BackgroundServiceStarter(!SdkUtils.isAtLeastOreo());
	/**
	 * Guards commandGroup and sendFuture, which handleWork sets and clears while the cancel, edit
	 * and logout handlers read them to stop a send.
	 */
	private final Object lock = new Object();
	/**
	 * Params ids the user cancelled or sent to edit; isParamsCancelled answers from this set, and
	 * handleWork removes an id again when it processes that id's intent.
	 */
	private final ConcurrentSkipListSet<Long> cancelledParamsIds = new ConcurrentSkipListSet<>();

	private SendMessagesCommandGroup commandGroup;
	private ObservableFuture sendFuture;

	public SendMailService() {
		super("SendMailService", true, true);
	}

	/**
	 * For each type, cancels that type's hashed notification for the header's message; first, if
	 * the header owns the shared slot, or a WAITING update comes while nobody owns it, the 1111
	 * notification is cancelled and the slot freed.
	 */
	private void updateNotificationState(NotificationHeader header, NotificationType... types) {
		for (NotificationType type : types) {
			if (notificationInfo.matches(header.getUniqMessageId(), header.getLogin())
					|| (type == NotificationType.WAITING && !notificationInfo.hasHeader())) {
				cancelNotification(header.getLogin(), 1111);
				notificationInfo.clear();
			}

			cancelNotification(header.getLogin(), notificationId(header.getUniqMessageId(), type));
		}
	}

	/**
	 * Calls stopSendingNotification for each param's OUTDATED type with fromUser false, so a param
	 * that owns the shared slot only frees the slot while its 1111 notification stays posted.
	 */
	private void markOutdatedNotifications(List<SendMessagePersistParamsImpl> params) {
		for (SendMessagePersistParamsImpl param : params) {
			stopSendingNotification(param.getGeneratedParamId(), param.getLogin(), false, NotificationType.OUTDATED);
		}
	}

	/**
	 * Only the params the group was handling when the failure happened get the error state; the
	 * caller holds lock so commandGroup can't be cleared in between.
	 */
	private void setSendingExceptionState() {
		//ошибка должна быть видна только у того мейла, который отправлялся
		if (commandGroup != null && commandGroup.getCurrentParams() != null) {
			Long mailId = commandGroup.getCurrentParams().getId();
			ChangeMessagePersistParamsStateCmd.Params params = new ChangeMessagePersistParamsStateCmd.Params(mailId, SendMessageState.SENDING_EXCEPTION_ERROR);
			RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
			try {
				// Blocks until the state is stored; an interrupt is swallowed, any other failure
				// is rethrown unchecked.
				new ChangeMessagePersistParamsStateCmd(getApplicationContext(), params).execute(arbiter).getOrThrow();
			} catch (InterruptedException ignored) {
			} catch (ExecutionException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Queues a run that first drops OUTDATED notifications and turns all outdated mails back into
	 * pending ones, then sends as usual.
	 */
	public static void startSendOutdated(Context context) {
		Intent intent = new Intent(context, SendMailService.class)
				.setAction("com.fly.app.mail.SEND_OUTDATED_MAILS").setPackage(context.getPackageName());
		serviceStarter.start(context, intent);
	}

	/**
	 * No action: handleWork only marks outdated mails, refreshes notifications and sends what is
	 * pending.
	 */
	public static void startSendService(Context context){
		Intent intent = new Intent(context, SendMailService.class);
		serviceStarter.start(context,intent);
	}

	/**
	 * Posts a WAITING or SKIPPABLE_ERROR notification per pending param; with nothing tracked yet
	 * and a single pending mail, nothing is posted at all.
	 */
	private void showPendingNotifications(final List<SendMessagePersistParamsImpl> params) {
		Set<Integer> notificationIds = getAllNotificationIds();
		boolean skipNotifications = notificationIds.isEmpty() && params.size() == 1;
		if (skipNotifications) {
			return;
		}
		for (int i = 0; i < params.size(); i++) {
			SendMessagePersistParamsImpl param = params.get(i);
			NotificationHeader header = NotificationHeader.from(param);
			int waitingId = notificationId(header.getUniqMessageId(), NotificationType.WAITING);
			int errorId = notificationId(header.getUniqMessageId(), NotificationType.ERROR);
			// Only the last param asks for the shared slot (sendFirst), which it gets unless a
			// SENDING notification holds it.
			boolean lastNotification = i == params.size() - 1;
			// A message that already shows a waiting or error notification is left alone, so
			// repeated runs don't repost it.
			if (notificationIds.contains(waitingId) || notificationIds.contains(errorId)) {
				continue;
			}
			// Clears an old error notification for this message; with fromUser false an owner of
			// the shared slot only frees the slot.
			stopSendingNotification(header.getUniqMessageId(), header.getLogin(), false, NotificationType.ERROR);

			NotificationType type = NotificationType.WAITING;
			NotificationContext context = NotificationContext.createDefault();

			// BAD_MESSAGE_ERROR gets a persistent skippable error, NO_AUTH_ERROR a silent one,
			// each tagged with the stored error text; any other state shows plain WAITING.
			if (param.getState() == SendMessageState.BAD_MESSAGE_ERROR) {
				type = NotificationType.SKIPPABLE_ERROR;
				context = NotificationContext.newBuilder().markPersistent().setTag(param.getSendingErrorMessage()).build();
			} else if (param.getState() == SendMessageState.NO_AUTH_ERROR) {
				type = NotificationType.SKIPPABLE_ERROR;
				context = NotificationContext.newBuilder()
						.setSilent(true).setTag(param.getSendingErrorMessage()).build();
			}
			showNotification(header, type, context, lastNotification);
		}
	}

	/**
	 * Chooses the id: SENDING, or a sendFirst request while the slot type isn't SENDING, takes
	 * 1111 and records the header and type as owner; SKIPPABLE_ERROR uses its hashed id and frees
	 * the slot; anything else uses its hashed id. E.g. WAITING with sendFirst true and an empty
	 * slot gets 1111. The id is then recorded under the login before posting.
	 */
	private void showNotification(NotificationHeader header, NotificationType type, NotificationContext context, boolean sendFirst) {
		log.d("EmptyLogin private show notification, login: " + header.getLogin());
		int notificationId;
		if (type == NotificationType.SENDING || (sendFirst && notificationInfo.getType() != NotificationType.SENDING)) {
			notificationId = 1111;
			notificationInfo.setHeader(header);
			notificationInfo.setType(type);
		} else if (type == NotificationType.SKIPPABLE_ERROR) {
			notificationId = notificationId(header.getUniqMessageId(), type);
			notificationInfo.clear();
		} else {
			notificationId = notificationId(header.getUniqMessageId(), type);
		}

		addNotificationId(header.getLogin(), notificationId);
		Notification n = type.buildNotification(getApplicationContext(), header, context, notificationId);
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
		// Only SENDING makes the service foreground and reports the start to analytics;
		// stopSendingNotification undoes this with stopForeground.
		if (type == NotificationType.SENDING) {
			MailAppDependencies.analytics(getApplicationContext()).sendStartSending(header.getSendMessageType().name());
			startForeground(notificationId, n);
		} else {
			notificationManager.notify(notificationId, n);
		}
	}

	private void showOutdatedNotifications(List<SendMessagePersistParamsImpl> params) {
		NotificationContext notificationContext = NotificationContext.newBuilder().build();
		for (SendMessagePersistParamsImpl param : params) {
			NotificationHeader header = NotificationHeader.from(param);
			//перетираем предыдущие нотификации
			updateNotificationState(header, NotificationType.WAITING, NotificationType.ERROR);
			log.d("EmptyLogin outdated message, login: " + header.getLogin());
			showNotification(header, NotificationType.OUTDATED, notificationContext, false);
			// Also pushes an OUTDATED detachable status through a new progress listener for this
			// param, beside the notification.
			SendingMailProgressListener progressListener = new SendingMailProgressListener(getApplicationContext(), param, this, 0);
			progressListener.sendDetachableStatus(SendMessageProgressDetachableStatus.builder().setNotificationType(NotificationType.OUTDATED).build());
		}
	}

	/**
	 * -1 is the default when the intent has no params id, so it is never stored.
	 */
	private void addCancelledParamsId(Long paramsId) {
		if (paramsId != -1) {
			cancelledParamsIds.add(paramsId);
		}
	}

	private void openEditActivity(long paramsId, String currentAccount) {
		Intent editIntent = WriteActivity.createIntent(getApplicationContext(), EditNewMailActivity.class);
		editIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri mailUri = Uri.parse("mail://" + paramsId);
		editIntent.setData(mailUri);
		editIntent.putExtra("send_mail_persist_params_id", paramsId);
		editIntent.putExtra("account", currentAccount);
		getApplicationContext().startActivity(editIntent);
	}

	/**
	 * Stops the current send if its params match the predicate. Returns false only when the
	 * matching mail has already finished; true when it cancelled an unfinished send, when nothing
	 * is running, or when the current params don't match. Callers show the "sent" toast on false.
	 */
	private boolean stopMatchingSending(StopSendPredicate<SendMessagePersistParamsImpl> predicate) {
		synchronized (lock) {
			if (commandGroup != null) {
				SendMessagesCommandGroup commands = commandGroup;
				SendMessagePersistParamsImpl currentParams = commands.getCurrentParams();
				if (currentParams != null && predicate.apply(currentParams)) {
					boolean isSending = !commands.isAlreadyDone();
					if (isSending) {
						// Future and group are cancelled under lock, so handleWork can't swap or
						// clear them midway.
						sendFuture.cancel();
						commands.onSendCancelled();
					}
					return isSending;
				}
			}
		}
		return true;
	}

	/**
	 * Makes the login's set on first use; a repeated id collapses in the set, and a null login is
	 * a valid HashMap key.
	 */
	private synchronized void addNotificationId(String login, Integer notificationId) {
		Set<Integer> notificationIds = notificationIdsByLogin.get(login);
		if (notificationIds == null) {
			notificationIds = new HashSet<>();
			notificationIdsByLogin.put(login, notificationIds);
		}
		notificationIds.add(notificationId);
	}

	/**
	 * Drops the id from tracking before cancelling it in the status bar.
	 */
	private void cancelNotification(String login, int notificationId) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
		removeNotificationId(login, notificationId);
		notificationManager.cancel(notificationId);
	}

	/**
	 * Collapses the notification shade so the opened editor is visible; skipped from Android 12,
	 * where apps may no longer send this broadcast.
	 */
	private void sendCloseSystemDialogs() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
	}

	/**
	 * Loops over the copy from getNotificationIds, so removing ids while looping doesn't touch the
	 * set being iterated.
	 */
	private void cancelAllNotifications(String login) {
		for (Integer notificationId : getNotificationIds(login)) {
			NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
			manager.cancel(notificationId);
			removeNotificationId(login, notificationId);
		}
	}

	/**
	 * Deletes every stored params row in SENDING_EXCEPTION_ERROR state; handleWork runs this in
	 * its finally block after every run.
	 */
	private void deleteSendingErrors() {
		RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
		try {
			new DeleteAllSendMessageParamsCmdByState(getApplicationContext(), SendMessageState.SENDING_EXCEPTION_ERROR)
					.execute(arbiter).getOrThrow();
		} catch (InterruptedException ignored) {
		} catch (ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Queues a run that drops OUTDATED notifications and deletes all outdated mails before the
	 * usual send pass.
	 */
	public static void startDeleteOutdated(Context context) {
		Intent intent = new Intent(context, SendMailService.class)
				.setAction("com.fly.app.mail.DELETE_OUTDATED_MAILS").setPackage(context.getPackageName());
		serviceStarter.start(context, intent);
	}

	private synchronized void removeNotificationId(String login, Integer notificationId) {
		Set<Integer> notificationIds = notificationIdsByLogin.get(login);
		if (notificationIds != null) {
			notificationIds.remove(notificationId);
		}
	}

	/**
	 * Runs at the start of every handleWork call with the configured sending-outdated timeout,
	 * before any outdated mails are loaded.
	 */
	private void markOutdatedSending(RequestArbiter arbiter) throws ExecutionException, InterruptedException {
		long delayMillis = ConfigurationRepository.from(getApplicationContext()).getConfiguration().getSendingOutdatedTimeout();
		new MarkOutdatedSendingMailsCmd(getApplicationContext(), delayMillis).execute(arbiter).getOrThrow();
	}

	/**
	 * Returns a fresh union over all logins, so callers can use it without holding the monitor.
	 */
	private synchronized Set<Integer> getAllNotificationIds() {
		Set<Integer> notificationIds = new HashSet<>();
		for (Map.Entry<String, Set<Integer>> entry : notificationIdsByLogin.entrySet()) {
			notificationIds.addAll(entry.getValue());
		}
		return notificationIds;
	}

	/**
	 * Returns a copy of one login's ids, or an empty set when none are tracked.
	 */
	private synchronized Set<Integer> getNotificationIds(String login) {
		Set<Integer> notificationIds = new HashSet<>();
		if (notificationIdsByLogin.get(login) != null) {
			notificationIds.addAll(notificationIdsByLogin.get(login));
		}
		return notificationIds;
	}

	/**
	 * Gives an empty list when the response status isn't OK or has no items; interrupts and
	 * failures are rethrown unchecked and reach handleWork's generic catch.
	 */
	private List<SendMessagePersistParamsImpl> loadPendingParams() {
		List<SendMessagePersistParamsImpl> pendingParams = new ArrayList<>();
		RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
		AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> response;
		try {
			response = new SelectSendMessageParamsForNotifications(getApplicationContext())
					.execute(arbiter).getOrThrow();
		} catch (InterruptedException | ExecutionException e) {
			throw new RuntimeException(e);
		}
		if (DatabaseCommandBase.statusOK(response) && response.getItems() != null) {
			pendingParams = response.getItems();
		}
		return pendingParams;

	}

	/**
	 * Blocks on the query; its failures propagate to handleWork.
	 */
	private List<SendMessagePersistParamsImpl> loadOutdatedParams(RequestArbiter arbiter) throws ExecutionException, InterruptedException {
		SelectOutdatedSendingMessagesForNotification cmd = new SelectOutdatedSendingMessagesForNotification(getApplicationContext());
		return cmd.execute(arbiter).getOrThrow().getItems();
	}

	/**
	 * "noTypeProvided" is what analytics gets when the intent carries no send type.
	 */
	private String getSendTypeName(Intent intent) {
		SendMessageType type = (SendMessageType) intent.getSerializableExtra("extra_send_type");
		return type != null ? type.name() : "noTypeProvided";
	}

	/**
	 * onStartCommand stops the account's send and clears its notifications at once; handleWork
	 * then deletes all of its stored params.
	 */
	public static void startLogout(Context context, String loggedAccount) {
		Intent intent = new Intent(context, SendMailService.class)
				.setAction("com.fly.app.mail.ACCOUNT_LOGOUT")
				.putExtra("account", loggedAccount).setPackage(context.getPackageName());
		serviceStarter.start(context, intent);
	}

	/**
	 * A missing or empty account leaves everything unchanged.
	 */
	private void handleLogout(Intent intent) {
		String loggedAccount = intent.getStringExtra("account");
		if (!TextUtils.isEmpty(loggedAccount)) {
			stopMatchingSending(new StopSendByLogin(loggedAccount));
			cancelAllNotifications(loggedAccount);
		}
	}

	/**
	 * Runs from onStartCommand before handleWork: marks the id cancelled, removes the notification
	 * the action came from and stops the send; if the mail already finished, a toast says it was
	 * sent. handleWork later deletes the row.
	 */
	private void handleCancel(Intent intent) {
		MailAppDependencies.analytics(getApplicationContext()).sendCancelAnalytic(getSendTypeName(intent), "Cancel", isFromSnackbar(intent));
		String uniqueMessageId = intent.getStringExtra("sending_message_id");
		Long paramsId = intent.getLongExtra("params_id", -1);
		String currentAccount = intent.getStringExtra("account");
		addCancelledParamsId(paramsId);

		NotificationType savedType = (NotificationType) intent.getSerializableExtra("notification_type");
		int savedNotificationId = intent.getIntExtra("notification_id", 0);
		// All three extras are needed to find the source notification; a notification id of 0
		// counts as absent.
		if (uniqueMessageId != null && savedType != null && savedNotificationId != 0) {
			removeNotificationId(currentAccount, savedNotificationId);
			NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
			manager.cancel(savedNotificationId);

			// fromUser true lets it cancel even the shared-slot notification and leave foreground
			// for a SENDING type.
			stopSendingNotification(uniqueMessageId, currentAccount, true, savedType);
			SendMessageProgressReceiver receiver = Locator.from(this).locate(SendMessageProgressReceiver.class);
			receiver.clearStatus();
		}

		if (!stopMatchingSending(new StopSendById(paramsId))) {
			showSentToast();
		}
	}

	/**
	 * Same steps as cancel, plus closing the notification shade; the editor opens only when the
	 * send was stopped or wasn't this mail, and handleWork then sets the row to EDIT.
	 */
	private void handleEdit(Intent intent) {
		MailAppDependencies.analytics(getApplicationContext()).sendCancelAnalytic(getSendTypeName(intent), "Edit", isFromSnackbar(intent));
		String uniqueMessageId = intent.getStringExtra("sending_message_id");
		String currentAccount = intent.getStringExtra("account");
		log.d("EmptyLogin handleEditAction, login: " + currentAccount);
		Long paramsId = intent.getLongExtra("params_id", -1);
		addCancelledParamsId(paramsId);

		NotificationType savedType = (NotificationType) intent.getSerializableExtra("notification_type");
		int savedNotificationId = intent.getIntExtra("notification_id", 0);
		if (uniqueMessageId != null && savedType != null && savedNotificationId != 0) {
			removeNotificationId(currentAccount, savedNotificationId);
			NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
			manager.cancel(savedNotificationId);

			stopSendingNotification(uniqueMessageId, currentAccount, true, savedType);
			SendMessageProgressReceiver receiver = Locator.from(this).locate(SendMessageProgressReceiver.class);
			receiver.clearStatus();
			sendCloseSystemDialogs();
		}
		if (stopMatchingSending(new StopSendById(paramsId))) {
			openEditActivity(paramsId, currentAccount);
		} else {
			showSentToast();
		}
	}

	/**
	 * For a newly queued mail, posts WAITING with the shared-slot request only when other
	 * notifications are already tracked, after clearing that message's error notification.
	 */
	private void handleSendNew(Intent intent) {
		Serializable headerSerialized = intent.getSerializableExtra("notification_header");
		if (headerSerialized != null && !getAllNotificationIds().isEmpty()) {
			NotificationHeader header = (NotificationHeader) headerSerialized;
			NotificationContext notificationContext = NotificationContext.newBuilder().setDraft(header.getSendMessageReason() == SendMessageReason.DRAFT).build();
			stopSendingNotification(header.getUniqMessageId(), header.getLogin(), true, NotificationType.ERROR);
			log.d("EmptyLogin handleSendAction, login:"+ header.getLogin() );
			showNotification(header, NotificationType.WAITING, notificationContext, true);
		}
	}

	/**
	 * The header travels inside the intent so handleSendNew can post the notification without a
	 * database query.
	 */
	public static void startSendNew(Context context, SendMessagePersistParamsImpl messagePersistParams) {
		Intent intent = new Intent(context, SendMailService.class).
				setAction("com.fly.app.mail.SEND_NEW_MAIL").
				putExtra("notification_header", NotificationHeader.from(messagePersistParams)).setPackage(context.getPackageName());
		serviceStarter.start(context, intent);
	}

	@Override
	public void stopSendingNotification(String sendingMessageId, String login, boolean fromUser, NotificationType... types) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
		for (NotificationType type : types) {
			int notificationId;
			boolean currentType = notificationInfo.matches(sendingMessageId, login);
			if (currentType) {
				notificationInfo.clear();
				notificationId = 1111;
			} else {
				notificationId = notificationId(sendingMessageId, type);
			}
			if (type == NotificationType.SENDING) {
				if (currentType || fromUser) {
					removeNotificationId(login, 1111);
					stopForeground(true);
				}
			} else {
				if (currentType && !fromUser) {
					continue;
				}
				removeNotificationId(login, notificationId);
				notificationManager.cancel(notificationId);
			}
		}
	}

	@Override
	public void showMessageNotification(SendMessagePersistParamsImpl sendMessagePersistParamsImpl, NotificationType type, NotificationContext notificationContext) {
		if (type == NotificationType.ERROR) {
			AbstractErrorReporter.getInstance(this).onSendingError();
		}
		NotificationHeader notificationHeader = NotificationHeader.from(sendMessagePersistParamsImpl);
		showNotification(notificationHeader, type, notificationContext, !sendMessagePersistParamsImpl.getState().isSkippable());
		log.d("EmptyLogin public show notification, login: " + sendMessagePersistParamsImpl.getLogin());
	}

	@Override
	protected void handleWork(Intent intent) {
		log.d("onHandleIntent()" + intent);
		try {
			RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
			long paramsId = intent.getLongExtra("params_id", -1);
			markOutdatedSending(arbiter);
			if (intent.getAction() != null) {
				// An id added to the cancelled set by onStartCommand is taken out again here,
				// before its row is set to EDIT or deleted.
				if (paramsId >= 0) {
					removeCancelledParamsId(paramsId);
					if (intent.getAction().equals("com.fly.app.mail.EDIT_NEW_MAIL")) {
						ChangeMessagePersistParamsStateCmd.Params params = new ChangeMessagePersistParamsStateCmd.Params(paramsId, SendMessageState.EDIT);
						new ChangeMessagePersistParamsStateCmd(getApplicationContext(), params).execute(arbiter).getOrThrow();
					} else if (intent.getAction().equals("com.fly.app.mail.CANCEL_MAIL")) {
						new DeleteSendMessageParamsCmd(getApplicationContext(), paramsId).execute(arbiter).getOrThrow();
					}
				}
				if (intent.getAction().equals("com.fly.app.mail.ACCOUNT_LOGOUT")) {
					String loggedAccount = intent.getStringExtra("account");
					new DeleteAllSendMessageParamsCmdByLogin(getApplicationContext(), loggedAccount).execute(arbiter).getOrThrow();
				}

				if ("com.fly.app.mail.DELETE_OUTDATED_MAILS".equals(intent.getAction())) {
					markOutdatedNotifications(loadOutdatedParams(arbiter));
					new DeleteAllSendMessageParamsCmdByState(getApplicationContext(), SendMessageState.OUTDATED).execute(arbiter).getOrThrow();
				}

				if ("com.fly.app.mail.SEND_OUTDATED_MAILS".equals(intent.getAction())) {
					markOutdatedNotifications(loadOutdatedParams(arbiter));
					new MarkAllOutdatedMailsAsPendingCmd(getApplicationContext()).execute(arbiter).getOrThrow();
				}
			}

			showOutdatedNotifications(loadOutdatedParams(arbiter));

			List<SendMessagePersistParamsImpl> pendingParams = loadPendingParams();
			showPendingNotifications(pendingParams);
			ObservableFuture future;
			synchronized (lock) {
				// Group and future are stored together under lock, so stopMatchingSending sees
				// both or neither.
				commandGroup = new SendMessagesCommandGroup(getApplicationContext(), this, pendingParams.size());
				future = sendFuture = commandGroup.execute(arbiter);
			}
			// Blocks until the group is done; the result counts sent mails, and the sound plays
			// only when it is above zero.
			Integer messagesSent = (Integer) future.getOrThrow();
			if (messagesSent != null && messagesSent > 0) {
				SoundService.from(this).play(Sounds.getSendSound());
			}
			// Cleared so that later cancel or edit intents find no running send and
			// stopMatchingSending returns true.
			synchronized (lock) {
				commandGroup = null;
				sendFuture = null;
			}
		} catch (CancelledException e) {
			log.e("Command was cancelled during send", e);
		} catch (Exception e) {
			log.e("Exception during send", e);
			synchronized (lock) {
				setSendingExceptionState();
			}
		} finally {
			deleteSendingErrors();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log.d("onStartCommand()" + intent + " " + flags);
		if (intent != null && intent.getAction() != null) {
			if (intent.getAction().equals("com.fly.app.mail.EDIT_NEW_MAIL")) {
				handleEdit(intent);
			} else if (intent.getAction().equals("com.fly.app.mail.CANCEL_MAIL")) {
				handleCancel(intent);
			} else if (intent.getAction().equals("com.fly.app.mail.ACCOUNT_LOGOUT")) {
				handleLogout(intent);
			} else if (intent.getAction().equals("com.fly.app.mail.SEND_NEW_MAIL")) {
				handleSendNew(intent);
			}
		}
		super.onStartCommand(intent, flags, startId);
		return START_REDELIVER_INTENT;
	}

	private boolean isFromSnackbar(Intent intent) {
		return intent.getBooleanExtra("extra_from_snackbar", false);
	}

	private void removeCancelledParamsId(Long id) {
		cancelledParamsIds.remove(id);
	}

	private void showSentToast() {
		Toast.makeText(this, com.fly.app.mail.R.string.message_sent, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The message id concatenated with the type's string form, hashed; the same message gets
	 * different ids per type, so WAITING and ERROR can be shown side by side.
	 */
	static int notificationId(String uniqueMessageId, NotificationType type) {
		return (uniqueMessageId + type).hashCode();
	}

	@Override
	public boolean isParamsCancelled(Long id) {
		return cancelledParamsIds.contains(id);
	}

	/**
	 * Chooses which current send stopMatchingSending stops.
	 */
	private interface StopSendPredicate<T> {
		boolean apply(@NonNull T param);
	}

	private static class StopSendByLogin implements StopSendPredicate<SendMessagePersistParamsImpl> {
		private final String login;

		private StopSendByLogin(String login) {
			this.login = login;
		}

		@Override
		public boolean apply(@NonNull SendMessagePersistParamsImpl param) {
			// TextUtils.equals accepts null on either side.
			return TextUtils.equals(param.getLogin(), login);
		}
	}

	private static class StopSendById implements StopSendPredicate<SendMessagePersistParamsImpl> {
		private final Long paramsId;

		StopSendById(Long paramsId) {
			this.paramsId = paramsId;
		}

		@Override
		public boolean apply(@NonNull SendMessagePersistParamsImpl param) {
			// Long.equals compares values, so boxed ids match at any size.
			return param.getId().equals(paramsId);
		}
	}
}
