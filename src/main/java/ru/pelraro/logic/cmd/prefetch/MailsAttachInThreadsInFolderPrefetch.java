/*
 * Attachment prefetch whose message source is a database selection of mails with attachments in
 * threads of the current folder, built from the mailbox context and the application context.
 * extractMessages casts that selection's result to a message list and returns a fresh copy.
 */
package ru.pelraro.logic.cmd.prefetch;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MailsAttachInThreadsInFolderPrefetch")
public class MailsAttachInThreadsInFolderPrefetch extends BaseAttachmentsPrefetch<SelectMailsWithAttachmentsInThreadInFolder> {

    public MailsAttachInThreadsInFolderPrefetch(CommonDataManager manager, MailboxContext mailboxContext) {
        super(manager, mailboxContext, new SelectMailsWithAttachmentsInThreadInFolder(mailboxContext, manager.getApplicationContext()));
    }

    @NonNull
    @Override
    public <T> List<MailMessage> extractMessages(@NonNull T result) {
        // A new ArrayList, so later changes to the returned list leave the selection result
        // untouched.
        return new ArrayList<>((List<MailMessage>) result);
    }
}
