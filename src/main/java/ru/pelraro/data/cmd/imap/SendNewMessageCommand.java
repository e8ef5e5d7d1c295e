package ru.pelraro.data.cmd.imap;

import android.content.Context;

import javax.mail.Flags;

import ru.pelraro.logic.content.MailboxContext;

class SendNewMessageCommand extends CallbackSendMessageCommandGroup {

    SendNewMessageCommand(Context context, MailboxContext mailboxContext, long sendDelay, ImapSendParams sendParams) {
        super(context, mailboxContext, sendDelay, sendParams);
        // When the seen flag is required, the message is sent, then stored flagged seen and
        // saved; otherwise the chain ends by sending.
        if (isSeenFlagRequired(context, mailboxContext)) {
            startChain(getFirstStep())
                    .then(getAuthStep())
                    .then(getMessageStep())
                    .then(getSendStep())
                    .then(getSeenFlagStep(500000L, Flags.Flag.SEEN))
                    .finish(getSaveStep());
        } else {
            startChain(getFirstStep())
                    .then(getAuthStep())
                    .then(getMessageStep())
                    .finish(getSendStep());
        }
    }

}
