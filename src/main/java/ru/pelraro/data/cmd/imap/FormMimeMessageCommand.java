/*
 * Builds the outgoing MIME message for a send request from the send parameters and the account
 * credentials, and returns it wrapped in MimeMessageKnownSize. The work runs on the executor named
 * "COMPUTATION". A MessagingException or IOException is printed and turned into a bare ERROR
 * status.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Calendar;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

class FormMimeMessageCommand extends Command<ImapSendParams, CommandStatus<? extends MimeMessage>> {
    private final ImapCredentials credentials;
    private final Context context;

    public FormMimeMessageCommand(ImapCredentials credentials, ImapSendParams params, Context context) {
        super(params);
        this.credentials = credentials;
        this.context = context;
    }

    @Override
    protected CommandStatus<? extends MimeMessage> onExecute(ExecutorSelector executorSelector) {
        try {
            // The sent date is taken at build time, the sender falls back to the credentials'
            // login when params give no from address, and the To, Cc and Bcc recipients and
            // current attachments are all added.
            MimeMessageBuilder builder = new MimeMessageBuilder()
                    .setSubject(getParams().getSubject())
                    .setSentDate(Calendar.getInstance().getTime())
                    .setFrom(getParams().getFrom() != null ? getParams().getFrom() : credentials.getLogin())
                    .addRecipient(MimeMessageBuilder.RecipientType.TO, getParams().getTo())
                    .addRecipient(MimeMessageBuilder.RecipientType.CC, getParams().getCc())
                    .addRecipient(MimeMessageBuilder.RecipientType.BCC, getParams().getBcc())
                    .addAttachments(getParams().getAttachmentsEditor().getCurrentAttachments());
            // When both the HTML and plain bodies are empty, an explicit empty plain-text part is
            // set instead.
            if (TextUtils.isEmpty(getParams().getBodyHtml()) && TextUtils.isEmpty(getParams().getBodyPlain())) {
                builder.setEmptyPlainText();
            } else {
                builder.setHtmlText(getParams().getBodyHtml())
                        .setPlainText(getParams().getBodyPlain());
            }
            // The message is built against an SMTP session created from the same credentials.
            MimeMessage message = builder.build(SessionFactory.SMTP.create(credentials), context);
            return new CommandStatus.OK<>(new MimeMessageKnownSize(message));
        } catch (MessagingException | IOException e) {
            e.printStackTrace();
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The executor is chosen by name from the selector passed in.
        return selector.getExecutor("COMPUTATION");
    }
}
