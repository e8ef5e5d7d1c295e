/*
 * Loads a message's content, first from the local database and, when nothing is cached, from the
 * server through the mailbox transport. The constructor queues SelectMailContent.
 * handleContentSelected then does one of three things: reports the cached item, queues
 * FormatHtmlBodyCmd, or, when zero rows came back, requests the body. The transport result goes to
 * handleCommandResult, which stores the content, retries once on NO_BODY, deletes the message on
 * NO_MSG, or records an error. onContentInserted then queues a fresh select that carries the
 * loaded content. The fields command, content and retryCount carry state between these steps, and
 * every error path queues a SendLogsCommand.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DeleteMessageCommand;
import ru.pelraro.data.cmd.database.FormatHtmlBodyCmd;
import ru.pelraro.data.cmd.database.InsertMailContentCommand;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.SendLogsCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.ReferenceTableStateKeeper;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.V, logTag = "GetMailMessageCmd")
public class GetMailMessageCmd extends AuthorizedCommandImpl {

	private final static Log log = Log.getLog(GetMailMessageCmd.class);
	private final MailboxContext mailboxContext;
	private final String messageId;
	private final String login;
	private final RequestInitiator requestInitiator;
	/**
	 * The requested content types. An empty list counts as requesting formatted HTML.
	 */
	private final List<SelectMailContent.ContentType> contentTypes;
	/**
	 * Read once from configuration at construction. Later configuration changes do not affect this
	 * command.
	 */
	private final boolean calendarHtmlEnabled;
	/**
	 * Counts server reloads. The check in handleCommandResult allows only one retry after NO_BODY.
	 */
	private int retryCount = 0;
	/**
	 * Set by onContentLoaded and handed to the select queued after the insert.
	 */
	private MailMessageContent content;

	/**
	 * The latest transport load command. onExecuteCommand recognizes its result by identity. A
	 * null value means no server load happened, so the content came from cache.
	 */
	private Command<?, ?> command;

	public GetMailMessageCmd(Context context, MailboxContext mailboxContext, Params params, RequestInitiator requestInitiator) {
		super(context, MailboxContextUtil.getLogin(mailboxContext),
				MailboxContextUtil.toFolderState(mailboxContext));
		this.mailboxContext = mailboxContext;
		messageId = params.getMessageId();
		login = params.getLogin();
		this.requestInitiator = requestInitiator;
		// getContentTypes returns a copy, so this list does not share the caller's array.
		contentTypes = Arrays.asList(params.getContentTypes());
		calendarHtmlEnabled = Locator.from(getApplicationContext()).locate(ConfigurationRepository.class)
				.getConfiguration().getCalendarConfig().getThumbnailConfig().getHtmlThumbnailConfig().isEnabled();

		addCommand(new SelectMailContent(getApplicationContext(),
				new SelectMailContent.Params(messageId, login, params.getContentTypes())));
	}

	private void requestMailContent() {
		// The assignment replaces the previous load command on a retry, so only the newest load's
		// result reaches handleCommandResult.
		addCommand(command = mailboxContext.getTransport().loadMailBody(getApplicationContext(), mailboxContext, messageId, requestInitiator));
	}

	private void onContentInserted(AsyncDbHandler.CommonResponse<MailMessage, String> response) {
		if (response.hasException()) {
			// If storing the content failed, the command ends with ERROR and queues a log report.
			setResult(new CommandStatus.ERROR<MailMessage>());
			sendLoadErrorLogs(getResult());
		} else {
			// Re-reads the stored message under getLogin, passing along the loaded content, and
			// sets OK. A FormatHtmlBodyCmd triggered by that select can still overwrite this
			// result.
			addCommand(new SelectMailContent(getApplicationContext(), new SelectMailContent.Params(messageId, getLogin()), content));
			setResult(new CommandStatus.OK<MailMessage>());
		}
	}

	private void retryRequest() {
		// The counter goes up before the request. A second NO_BODY therefore fails the retryCount
		// < 1 check and falls through to the NO_MSG or error branch.
		++retryCount;
		requestMailContent();
	}

	private <T> void handleNoMessage(Command<?, T> command) {
		// The NO_MSG status data is cast to AccountAndIDParams, and its entity id is used as a
		// String message id.
		AccountAndIDParams params = (AccountAndIDParams) ((MailCommandStatus.NO_MSG) command.getResult()).getData();
		ClearNotificationParams clearParams = new ClearNotificationParams.Builder(params.getAccount())
				.setMessageIds(Collections.singletonList((String) params.getEntityId()))
				.build();
		// Clears the message's notification before queuing its local deletion.
		NotificationHandler.from(getContext()).clearNotification(clearParams);
		addCommand(new DeleteMessageCommand(getApplicationContext(),
				new AccountAndIDParams<>((String) params.getEntityId(), params.getAccount()),
				ReferenceTableStateKeeper.getInstance(getContext()).getRepoFactory()));
	}

	private void onContentLoaded(CommandStatus.OK<MailMessageContent> status) {
		content = status.getData();
		// The server content is handed to notifyResult before the insert is queued, so it is
		// reported before it is stored.
		notifyResult(status);
		addCommand(new InsertMailContentCommand(getApplicationContext(), new InsertMailContentCommand.Params(status.getData())));
	}

	private <T> void handleCommandResult(Command<?, T> command, T result) {
		// The checks run in order: OK loads the content, NO_BODY retries once, NO_MSG on the
		// command's own result deletes the message, and anything else is an error.
		if (NetworkCommand.statusOK(result)) {
			onContentLoaded((CommandStatus.OK<MailMessageContent>) result);
		} else if (result instanceof MailCommandStatus.NO_BODY && retryCount < 1) {
			retryRequest();
		} else if (command.getResult() instanceof MailCommandStatus.NO_MSG) {
			handleNoMessage(command);
		} else {
			setResult(new CommandStatus.ERROR<MailMessage>());
			sendLoadErrorLogs(getResult());
		}
	}

	private void handleContentSelected(AsyncDbHandler.CommonResponse<MailMessageContent, Integer> response) {
		MailMessageContent item = response.getItem();
		log.d("handleSelectMailContent isNull=" + (item == null));
		if (item != null) {
			// Marked as from cache only when no server load command was ever created.
			item.setIsFromCache(command == null);
			boolean formattedHtmlPresent = !TextUtils.isEmpty(item.getFormattedBodyHtml());
			// Example: with no types requested, formattedRequested is true, so an item with empty
			// formatted HTML is sent to formatting.
			boolean formattedRequested = contentTypes.contains(SelectMailContent.ContentType.FORMATTED_HTML)
					|| contentTypes.isEmpty();
			// With thumbnails disabled and formatted HTML present, the item is reported directly.
			// When formatted HTML is requested but empty, or a calendar thumbnail applies,
			// FormatHtmlBodyCmd runs.
			if (!hasCalendarThumbnail(item) && (formattedHtmlPresent || !formattedRequested)) {
				notifyResult(new CommandStatus.OK<>(item));
			} else {
				addCommand(new FormatHtmlBodyCmd(getContext(), item, login));
			}
		} else if (!response.hasException() && response.getCount() == 0) {
			requestMailContent();
		}
	}

	private boolean hasCalendarThumbnail(MailMessageContent item) {
		// All three must hold: the feature enabled, a thumbnail present, and a non-empty HTML
		// body.
		return calendarHtmlEnabled && !TextUtils.isEmpty(item.getCalendarHtmlThumbnail())
				&& !TextUtils.isEmpty(item.getBodyHTML());
	}

	private void sendLoadErrorLogs(Object errorStatus) {
		// Queues a log report carrying the error status and a log description.
		addCommand(new SendLogsCommand(getContext(), new SendLogsCommand.Params(
				"cannot_load_message_content",
				"Not loaded message",
				Descriptions.composite(
						Descriptions.constant(errorStatus),
						Descriptions.logDescription(getContext())
				))));
	}

	@CheckForNull
	@Nullable
	@Override
	protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
		log.d(new LogBuilder("Start command").addObject(command.getClass().getSimpleName()).addString("message", messageId).endObject().build());
		T result = super.onExecuteCommand(command, selector);
		log.d(new LogBuilder("Command ").addObject(command.getClass().getSimpleName()).addString("message", messageId)
				.addString("result", "" + result).addString("result_class", ((result == null) ? "null" : result.getClass().getSimpleName()) + "]").endObject().build());

		// FormatHtmlBodyCmd is checked first, so its result is adopted even when null.
		// SendLogsCommand is excluded from the null check; otherwise a null log result would queue
		// yet another log command.
		if (command instanceof FormatHtmlBodyCmd) {
			setResult(command.getResult());
		} else if (result == null && !(command instanceof SendLogsCommand)) {
			setResult(new MailCommandStatus.EMPTY_RESULT_ERROR());
			sendLoadErrorLogs(getResult());
			// Returns null right away, so none of the later branches run for a null result.
			return null;
		} else if (command instanceof SelectMailContent) {
			handleContentSelected((AsyncDbHandler.CommonResponse<MailMessageContent, Integer>) result);
		} else if (command == this.command) {
			handleCommandResult(command, result);
		} else if (command instanceof InsertMailContentCommand) {
			onContentInserted((AsyncDbHandler.CommonResponse<MailMessage, String>) result);
		}
		return result;
	}

	public MailboxContext getMailboxContext() {
		return mailboxContext;
	}

	/**
	 * Holds the message id, the login and the requested content types. Equality compares the types
	 * element by element.
	 */
	public static class Params {

		private final String messageId;
		private final String login;
		private final SelectMailContent.ContentType[] contentTypes;

		public Params(String messageId, String login, SelectMailContent.ContentType... contentTypes) {
			this.messageId = messageId;
			this.login = login;
			this.contentTypes = contentTypes;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			Params params = (Params) o;
			return Objects.equals(login, params.login)
					&& Objects.equals(messageId, params.messageId)
					&& Arrays.equals(contentTypes, params.contentTypes);
		}

		@Override
		public int hashCode() {
			int result = (login != null ? login.hashCode() : 0);
			result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
			// Uses Arrays.hashCode so the hash agrees with the Arrays.equals check in equals.
			result = 31 * result + Arrays.hashCode(contentTypes);
			return result;
		}

		public String getLogin() {
			return login;
		}

		public SelectMailContent.ContentType[] getContentTypes() {
			// Returns a copy so callers cannot change the stored array. A null array, passed
			// explicitly through the varargs, would make this throw.
			return Arrays.copyOf(contentTypes, contentTypes.length);
		}

		public String getMessageId() {
			return messageId;
		}
	}
}
