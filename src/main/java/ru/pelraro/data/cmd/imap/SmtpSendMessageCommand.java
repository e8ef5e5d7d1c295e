/*
 * Sends one MIME message over SMTP as a command that reports progress. Progress listeners are
 * registered on the throttled send observer that wraps the message, so whatever it notifies while
 * writing reaches them. During onExecute a cancel observer is attached so that cancellation
 * surfaces as an exception inside the send.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;

import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

class SmtpSendMessageCommand extends Command<MimeMessage, CommandStatus<EmptyResult>> implements ProgressObservable<ProgressData> {
    private final ImapCredentials credentials;
    private final MimeMessageSendObserver sendObserver;
    /**
     * Bound to this command; it is added only for the span of onExecute.
     */
    private final ProgressListener<ProgressData> cancelObserver = new CancelledCommandObserver<>(this);

    public SmtpSendMessageCommand(MimeMessage mimeMessage, ImapCredentials credentials, long sentDelay) {
        super(mimeMessage);
        this.credentials = credentials;
        // sentDelay becomes the throttle's delay, so the last bytes of the message are held until
        // it has elapsed.
        sendObserver = new SlowdownMimeMessageSendObserver(mimeMessage, sentDelay);
    }

    @Override
    protected CommandStatus<EmptyResult> onExecute(ExecutorSelector selector) {
        CommandStatus<EmptyResult> resultStatus;
        try {
            addObserver(cancelObserver);
            // Transport.send takes its Session from the message, then connects with these
            // credentials, sends to the message's recipients and closes.
            Transport.send(sendObserver, credentials.getLogin(), credentials.getPassword());
            resultStatus = new CommandStatus.OK<>(new EmptyResult());
        } catch (MessagingException | CancelledCommandObserver.CancelledCommandException e) {
            resultStatus = new CommandStatus.ERROR<>();
        } finally {
            // Removing in finally keeps repeated executions from stacking cancel observers on the
            // shared send observer.
            removeObserver(cancelObserver);
        }
        return resultStatus;
    }

    @Override
    public void addObserver(ProgressListener<ProgressData> observer) {
        sendObserver.addObserver(observer);
    }

    @Override
    public List<ProgressListener<ProgressData>> getObservers(){
        return sendObserver.getObservers();
    }

    @Override
    public void removeObserver(ProgressListener<ProgressData> observer) {
        sendObserver.removeObserver(observer);
    }

    @Override
    public void notifyObservers(ProgressData data) {
        sendObserver.notifyObservers(data);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Routes this command to the executor keyed "IMAP", the same key the command group uses
        // for its other steps.
        return selector.getSingleCommandExecutor("IMAP");
    }
}
