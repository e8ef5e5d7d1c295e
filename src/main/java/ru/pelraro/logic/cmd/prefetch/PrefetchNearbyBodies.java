/*
 * Prefetches the bodies of the messages next to one message, then their avatars. The constructor
 * queues a database read of the given message's content. When that returns, the next and previous
 * message ids each lead to a background GetMailMessageCmd. Each successful fetch queues an
 * avatar-saving command built from the fetched content. All follow-up commands go through
 * addCommand, so they are dropped after cancellation.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.cmd.fs.GlideSaveAvatarsCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class PrefetchNearbyBodies extends OrdinaryPrefetch {

    /**
     * Context used when building the body requests.
     */
    private final Context context;
    private final GlideParamsProvider glideParamsProvider;

    public PrefetchNearbyBodies(Context context, MailboxContext mailboxContext, GlideParamsProvider glideParamsProvider, String messageId) {
        super(context, mailboxContext);
        this.context = context;
        SelectMailContent.Params params = new SelectMailContent.Params(messageId, getLogin());
        addCommand(new SelectMailContent(context, params));
        this.glideParamsProvider = glideParamsProvider;
    }

    @CheckForNull
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        T currentCommand = super.onExecuteCommand(cmd, executorSelector);
        if (cmd instanceof SelectMailContent && currentCommand != null) {
            // A null item means no content is stored for the message, and nothing further is
            // requested.
            MailMessageContent messageContent = ((AsyncDbHandler.CommonResponse<MailMessageContent, String>) currentCommand).getItem();
            if (messageContent != null) {
                // An id that is null or "0" counts as no neighbour: next "0" with previous "123"
                // requests only the previous body; the next body, when present, is queued first.
                if (messageContent.getNextMessageId() != null && !messageContent.getNextMessageId().equals("0")) {
                    requestBody(messageContent.getNextMessageId());
                }
                if (messageContent.getPrevMessageId() != null && !messageContent.getPrevMessageId().equals("0")) {
                    requestBody(messageContent.getPrevMessageId());
                }
            }
        } else if (cmd instanceof GetMailMessageCmd) {
            // Success is judged on the command itself, and the body is read from its result.
            if (((GetMailMessageCmd) cmd).statusOK()) {
                //noinspection unchecked
                MailMessageContent content = ((CommandStatus.OK<MailMessageContent>) cmd.getResult()).getData();
                if (content != null) {
                    GlideSaveAvatarsCommand glideSaveAvatarsCommand = new GlideSaveAvatarsCommand(getContext(),
                            glideParamsProvider.createSaveAvatarsParams(content));
                    addCommand(glideSaveAvatarsCommand);
                }
            }
        }
        return currentCommand;
    }

    /**
     * Shares the login and mailbox context of this prefetch and marks the request as background.
     */
    private void requestBody(String messageId) {
        GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(messageId, getLogin());
        addCommand(new GetMailMessageCmd(context, getMailboxContext(), params, RequestInitiator.BACKGROUND));
    }
}
