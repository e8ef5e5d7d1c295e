/*
 * Builds a reply to one message and hands it to the mailbox transport to send. The constructor
 * queues GetMailMessageCmd to load the original. When that load succeeds with content,
 * onExecuteCommand fills SendMessagePersistParamsImpl with the reply type, body, recipient, login
 * and subject. It then queues the transport's send command in the same group. A failed load or
 * null content sends nothing.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyMailFragment;
import ru.pelraro.util.SubjectBuilder;

public class ReplyMessageCmd extends AuthorizedCommandImpl {

    private final String messageId;
    private final String bodyPrefix;

    public ReplyMessageCmd(Context context, MailboxContext mailboxContext, String messageId, String bodyPrefix) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        // Both values are kept for the send step. messageId marks which message the reply answers,
        // and bodyPrefix is placed in front of the quoted body.
        this.messageId = messageId;
        this.bodyPrefix = bodyPrefix;
        GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(messageId, getLogin());
        addCommand(new GetMailMessageCmd(context, mailboxContext, params, RequestInitiator.MANUAL));
    }

    @Nullable
    @CheckForNull
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T res = super.onExecuteCommand(command, executorSelector);
        if (command instanceof GetMailMessageCmd) {
            GetMailMessageCmd cmd = (GetMailMessageCmd)command;
            if (cmd.statusOK()) {
                MailMessageContent content = (MailMessageContent)((CommandStatus.OK)command.getResult()).getData();
                if (content != null) {
                    // The login and transport are read from the load command's mailbox context.
                    MailboxContext parentContext = cmd.getMailboxContext();
                    String login = parentContext.getProfile().getLogin();
                    SendMessagePersistParamsImpl params = SendMessagePersistParamsImpl.createInstance();
                    params.setSendMessageType(SendMessageType.REPLY);
                    params.setSendMessageReason(SendMessageReason.NEW_MAIL);
                    params.setSendingModeMessageId(messageId);
                    // The prefix is joined in front of the reply body built by ReplyMailFragment.
                    // Because the two are concatenated as strings, the span holds plain text, and
                    // Html.toHtml escapes it into HTML.
                    SpannableString body = new SpannableString(bodyPrefix + ReplyMailFragment.buildReplyBody(getContext(), content, login));
                    params.setMessageBodyHtml(Html.toHtml(body));
                    params.setTo(content.getReplyTo());
                    // The login field is set to the user's own login.
                    params.setLogin(login);
                    // The original subject goes through SubjectBuilder together with the localized
                    // empty-subject string, and addReplyPrefix adds the reply prefix.
                    String subject = new SubjectBuilder(content.getSubject()).
                            withSubject(getContext().getString(com.fly.app.mail.R.string.mailbox_mailmessage_empty_subject)).
                            addReplyPrefix().getSubject();
                    params.setSubject(subject);
                    // The send command joins this same group, so it runs after the load has
                    // finished.
                    addCommand(parentContext.getTransport().sendMessage(
                            getContext(), parentContext, params, null));
                }
            }
        }
        return res;
    }
}
