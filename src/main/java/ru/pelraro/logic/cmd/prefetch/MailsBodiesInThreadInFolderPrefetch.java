/*
 * Body prefetch fed by a command that selects new messages without bodies in threads of the
 * current folder. extractMessages turns that command's result into the message list by casting it.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;

public class MailsBodiesInThreadInFolderPrefetch extends BaseBodiesPrefetch {
    public MailsBodiesInThreadInFolderPrefetch(Context context, GlideParamsProvider glideParamsProvider, MailboxContext mailboxContext) {
        super(context, glideParamsProvider, mailboxContext, new SelectNewBodylessMailsInThreadInFolderCmd(context, mailboxContext));
    }

    @NotNull
    @Override
    protected List<MailMessage> extractMessages(@NotNull Object result) {
        // Unchecked cast; the list is returned as is, without copying.
        return (List<MailMessage>) result;
    }
}
