package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.cmd.fs.GlideSaveAvatarsCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Loads full message bodies in the background one at a time, and saves avatars for each body that
 * loads. The constructor queues the subclass's headers command. When that command finishes with a
 * non-null result, extractMessages builds the pending queue and loadNextMessage queues a
 * GetMailMessageCmd for its head. Each finished GetMailMessageCmd, whether or not it succeeded,
 * calls onBodyLoaded and then queues the next message. This continues until the queue is empty or
 * the prefetch is cancelled. A successful load also queues GlideSaveAvatarsCommand with parameters
 * from the provider.
 */
public abstract class BaseBodiesPrefetch extends OrdinaryPrefetch {

    /**
     * Compared by identity in onExecuteCommand to tell the headers step apart from the body loads.
     */
    private Command<?, ?> headersCommand;
    private List<MailMessage> pendingMessages;
    private GlideParamsProvider paramsProvider;

    public BaseBodiesPrefetch(Context context, GlideParamsProvider paramsProvider, MailboxContext mailboxContext, Command<?, ?> loadHeadersCmd) {
        super(context, mailboxContext);
        headersCommand = loadHeadersCmd;
        addCommand(loadHeadersCmd);
        this.paramsProvider = paramsProvider;
    }

    @NotNull
    protected abstract List<MailMessage> extractMessages(@NotNull Object response);

    private void loadNextMessage() {
        // Cancellation is checked before each message, so a cancel stops the chain at the next
        // step.
        if (!pendingMessages.isEmpty() && !isCancelled()) {
            GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(pendingMessages.remove(0).getId(), getLogin());
            addCommand(new GetMailMessageCmd(appContext, getMailboxContext(), params, RequestInitiator.BACKGROUND));
        }
    }

    @Nullable
    @CheckForNull
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command == headersCommand && result != null) {
            // Copied into a LinkedList so remove(0) does not alter the subclass's list and is
            // cheap at the head.
            pendingMessages = new LinkedList<>(extractMessages(result));
            loadNextMessage();
        } else if (command instanceof GetMailMessageCmd) {
            GetMailMessageCmd loadCommand = (GetMailMessageCmd) command;
            if (loadCommand.statusOK()) {
                MailMessageContent message = ((CommandStatus.OK<MailMessageContent>) loadCommand.getResult()).getData();
                addCommand(new GlideSaveAvatarsCommand(getContext(), paramsProvider.createSaveAvatarsParams(message)));
            }
            // Runs after failures too, so one failed body does not stop the remaining messages.
            onBodyLoaded();
            loadNextMessage();
        }
        return result;
    }

    /**
     * Empty hook, invoked after every body attempt; subclasses in this package may override it.
     */
    void onBodyLoaded() {

    }
}
