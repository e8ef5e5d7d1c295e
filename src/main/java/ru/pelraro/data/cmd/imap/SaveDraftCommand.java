/*
 * Saves a draft by preparing and building the message, then appending it flagged SEEN and DRAFT,
 * with a cleanup step attached through andFinally.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.mail.Flags;

import ru.pelraro.logic.content.MailboxContext;

class SaveDraftCommand extends CallbackSendMessageCommandGroup {

    SaveDraftCommand(Context context, MailboxContext mailboxContext, long fileSizeLimit, ImapSendParams params) {
        super(context, mailboxContext, fileSizeLimit, params);
        startChain(createPrepareCommand()).then(createBuildCommand()).then(createAppendWithFlagsCommand(500001L, Flags.Flag.SEEN, Flags.Flag.DRAFT)).andFinally(createCleanupCommand());
    }
}
