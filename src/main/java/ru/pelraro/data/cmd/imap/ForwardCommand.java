/*
 * Sends a forwarded message as a chain built in the constructor: form the MIME message, prepare
 * it, send it, and, when shouldAppendToSent allows for this context and mailbox configuration,
 * append it as a final step.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.mail.Flags;

import ru.pelraro.logic.content.MailboxContext;

class ForwardCommand extends CallbackSendMessageCommandGroup{

	ForwardCommand(Context context, MailboxContext config, long initUid, ImapSendParams params) {
		super(context, config, initUid, params);
        // the extra step stores a copy marked as seen
        if (shouldAppendToSent(context, config)) {
            chain(createFormMessageCommand()).then(createPrepareSendCommand()).then(createSendCommand()).then(createAppendCommand(500000L, Flags.Flag.SEEN));
        } else {
            chain(createFormMessageCommand()).then(createPrepareSendCommand()).then(createSendCommand());
        }
	}

}
