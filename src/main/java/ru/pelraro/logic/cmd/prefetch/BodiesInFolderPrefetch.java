/*
 * Prefetches the bodies of messages in the context's folder that have no content yet. It supplies
 * BaseBodiesPrefetch with SelectMailsWithoutContentInFolderFromDb and orders the extracted
 * messages with UnreadFirstMailsComparator. Unread messages are therefore requested first.
 */
package ru.pelraro.logic.cmd.prefetch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "BodiesPrefetch")
public class BodiesInFolderPrefetch extends BaseBodiesPrefetch {

    public BodiesInFolderPrefetch(CommonDataManager dataManager, GlideParamsProvider paramsProvider, MailboxContext mailboxContext) {
        super(dataManager.getApplicationContext(), paramsProvider, mailboxContext,
                new SelectMailsWithoutContentInFolderFromDb(dataManager.getApplicationContext(), mailboxContext, mailboxContext.getFolderId()));
    }

    @NotNull
    @Override
    protected List<MailMessage> extractMessages(@NotNull Object response) {
        AsyncDbHandler.CommonResponse<MailMessage, ?> commonResponse = (AsyncDbHandler.CommonResponse<MailMessage, ?>) response;
        // Copied into an ArrayList because Collections.sort needs a mutable list; null items
        // become an empty list and nothing is loaded.
        List<MailMessage> messages = new ArrayList<>(commonResponse.getItems() != null ? commonResponse.getItems() : Collections.<MailMessage>emptyList());
        Collections.sort(messages, new UnreadFirstMailsComparator(getFolderId()));
        return messages;
    }
}
