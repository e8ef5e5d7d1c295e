/*
 * Sends a reply by preparing, building and sending the message, then either appending a copy or
 * skipping that step.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.mail.Flags;

import ru.pelraro.logic.content.MailboxContext;

class ReplySendCommand extends CallbackSendMessageCommandGroup {

    ReplySendCommand(Context context, MailboxContext mailboxContext, long fileSizeLimit, ImapSendParams params) {
        super(context, mailboxContext, fileSizeLimit, params);
        // When shouldAppendToSent holds, the chain appends the message flagged SEEN and then
        // finishes; otherwise a skip step takes the place of the append.
        if (shouldAppendToSent(context, mailboxContext)) {
            startChain(createPrepareCommand()).then(createBuildCommand()).then(createSendCommand()).then(createAppendCommand(500000L, Flags.Flag.SEEN)).then(createFinishCommand());
        } else {
            startChain(createPrepareCommand()).then(createBuildCommand()).then(createSendCommand()).then(createSkipAppendCommand());
        }
    }
}
