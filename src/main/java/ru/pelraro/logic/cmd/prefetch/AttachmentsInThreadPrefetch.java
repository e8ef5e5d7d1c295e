/*
 * Prefetches attachments for the messages of a single thread within the size budget kept by
 * BaseAttachmentsPrefetch. It hands the base class a database select of messages with attachments
 * in the given thread. It also turns that select's response into the message list the base class
 * works through.
 */
package ru.pelraro.logic.cmd.prefetch;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AttachmentsInThreadPrefetch")
public class AttachmentsInThreadPrefetch extends BaseAttachmentsPrefetch<SelectMailsWithAttachmentsInThreadFromDb> {

    public AttachmentsInThreadPrefetch(CommonDataManager dataManager, MailboxContext mailboxContext, String threadId) {
        super(dataManager, mailboxContext,
                new SelectMailsWithAttachmentsInThreadFromDb(
                        dataManager.getApplicationContext(),
                        new SelectMessagesInThreadDbCmd.Params(
                                mailboxContext.getProfile().getLogin(),
                                threadId,
                                20
                        )
                )
        );
    }

    @NonNull
    @Override
    public List<MailMessage> extractMessages(@NonNull Object response) {
        // The response is taken to be a CommonResponse of MailMessage; a null item list yields an
        // empty list, so no attachment download is queued.
        AsyncDbHandler.CommonResponse<MailMessage, ?> commonResponse = (AsyncDbHandler.CommonResponse<MailMessage, ?>) response;
        // The copy is mutable for the base class's remove(0); the immutable empty list is never
        // removed from, because the base only removes when the list is non-empty.
        return commonResponse.getItems() != null ? new ArrayList<>(commonResponse.getItems()) : Collections.<MailMessage>emptyList();
    }
}
