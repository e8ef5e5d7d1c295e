/*
 * Saves a reply as a draft: a reply-specific prepare step, then an append to the server with the
 * SEEN and DRAFT flags set.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.mail.Flags;

import ru.pelraro.logic.content.MailboxContext;

class ReplyDraftCommand extends CallbackSendMessageCommandGroup {

    ReplyDraftCommand(Context context, MailboxContext mailboxContext, long fileSizeLimit, ImapSendParams params) {
        super(context, mailboxContext, fileSizeLimit, params);
        startChain(createReplyPrepareCommand()).then(createAppendWithFlagsCommand(500001L, Flags.Flag.SEEN, Flags.Flag.DRAFT));
    }
}
