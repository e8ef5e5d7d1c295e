/*
 * Command group that queues a single command to mark the stored message as answered once the base
 * class supplies a connected store.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;

class ImapMarkMessageAsAnsweredCommandGroup extends ImapCommandGroup {

    private final ImapMessageId mMessageId;

    public ImapMarkMessageAsAnsweredCommandGroup(Context context, ImapActivationStateProvider activationStateProvider, MailboxContext mailboxContext, ImapMessageId messageId) {
        super(context, activationStateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        mMessageId = messageId;
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        // The command is created here because it needs the connected store.
        addCommand(new ImapMarkMessageAsAnsweredCommand(mMessageId, store));
    }
}
