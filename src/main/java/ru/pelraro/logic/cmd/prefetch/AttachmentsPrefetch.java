/*
 * Prefetches attachments for the messages of the mailbox context, using
 * SelectMailsWithAttachmentsFromDb as the load command driven by BaseAttachmentsPrefetch.
 */
package ru.pelraro.logic.cmd.prefetch;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AttachmentsPrefetch")
public class AttachmentsPrefetch extends BaseAttachmentsPrefetch<SelectMailsWithAttachmentsFromDb> {

    public AttachmentsPrefetch(CommonDataManager dataManager, MailboxContext mailboxContext) {
        super(dataManager, mailboxContext, new SelectMailsWithAttachmentsFromDb(dataManager.getApplicationContext(), mailboxContext));
    }

    @NonNull
    @Override
    public List<MailMessage> extractMessages(@NonNull Object response) {
        AsyncDbHandler.CommonResponse<MailMessage, ?> commonResponse = (AsyncDbHandler.CommonResponse<MailMessage, ?>) response;
        // Always returns a fresh ArrayList, even for null items, so the base class can remove
        // entries from it.
        return new ArrayList<>(commonResponse.getItems() != null ? commonResponse.getItems() : Collections.<MailMessage>emptyList());
    }
}
