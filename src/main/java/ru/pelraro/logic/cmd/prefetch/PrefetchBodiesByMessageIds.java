/*
 * Fetches message bodies for a list of ids in the background. For each body fetched successfully,
 * it records in analytics whether the message is a smart reply and queues a command that saves
 * avatars derived from the content. The constructor queues one GetMailMessageCmd per id, and
 * onExecuteCommand reacts after each one finishes.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.cmd.fs.GlideSaveAvatarsCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class PrefetchBodiesByMessageIds extends OrdinaryPrefetch {
    /**
     * Builds the avatar-saving parameters from fetched content.
     */
    private GlideParamsProvider glideParamsProvider;

    public PrefetchBodiesByMessageIds(Context context, MailboxContext mailboxContext, GlideParamsProvider glideParamsProvider, List<String> messageIds) {
        super(context, mailboxContext);
        for (String messageId : messageIds) {
            // Each request uses the login of this prefetch.
            GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(messageId, getLogin());
            addCommand(new GetMailMessageCmd(mContext, mailboxContext, params, RequestInitiator.BACKGROUND));
            this.glideParamsProvider = glideParamsProvider;
        }
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        T currentCommand = super.onExecuteCommand(cmd, executorSelector);
        if (cmd instanceof GetMailMessageCmd) {
            // Only successful fetches lead to further work; failures pass through without extra
            // commands.
            if (((GetMailMessageCmd) cmd).statusOK()) {
                // The data is read from the command's own result, not from the value returned by
                // super.
                MailMessageContent content = ((CommandStatus.OK<MailMessageContent>) cmd.getResult()).getData();
                if (content != null) {
                    MailAppDependencies.analytics(getContext()).prefetchBodySmartReplyEvent(content.isSmartReply());
                    GlideSaveAvatarsCommand glideSaveAvatarsCommand = new GlideSaveAvatarsCommand(getContext(),glideParamsProvider.createSaveAvatarsParams(content));
                    addCommand(glideSaveAvatarsCommand);
                }
            }
        }
        return currentCommand;
    }
}
