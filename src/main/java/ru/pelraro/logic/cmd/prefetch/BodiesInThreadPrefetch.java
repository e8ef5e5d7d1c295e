/*
 * Prefetches message bodies for one thread, using SelectBodylessMailsInThreadIdAccessibleFolders
 * as the headers command driven by BaseBodiesPrefetch.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;

public class BodiesInThreadPrefetch extends BaseBodiesPrefetch {

    private final String threadId;

    public BodiesInThreadPrefetch(Context context, GlideParamsProvider paramsProvider, MailboxContext mailboxContext, String threadId) {
        super(context, paramsProvider, mailboxContext,
                new SelectBodylessMailsInThreadIdAccessibleFolders(context,
                        new SelectMessagesInThreadDbCmd.Params(
                                mailboxContext.getProfile().getLogin(),
                                threadId, 20
                        )
                ));
        this.threadId = threadId;
    }

    @NotNull
    @Override
    protected List<MailMessage> extractMessages(@NotNull Object response) {
        AsyncDbHandler.CommonResponse<MailMessage, ?> commonResponse = (AsyncDbHandler.CommonResponse<MailMessage, ?>) response;
        // An exception or null items yields an empty list, and no body is requested; otherwise the
        // list is returned as is, and the base copies it before removing from it.
        return commonResponse.hasException() || commonResponse.getItems() == null ? Collections.emptyList() : commonResponse.getItems();
    }
}
