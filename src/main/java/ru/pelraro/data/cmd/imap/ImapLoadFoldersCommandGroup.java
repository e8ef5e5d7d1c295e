/*
 * Loads the account's folder list as a command group. Once the IMAP store connects, it queues one
 * ImapLoadFoldersCommand with the provider info, the profile's login and the DEFAULT strategy.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;

class ImapLoadFoldersCommandGroup extends ImapCommandGroup {
    private final String login;
    private final ImapLoadFoldersCommand.RequestStrategy requestStrategy;

    public ImapLoadFoldersCommandGroup(Context context, MailboxContext mailboxContext) {
        super(context, CommonDataManager.getInstance(context).getActivationStateProvider(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.login = mailboxContext.getProfile().getLogin();
        // Always DEFAULT here, so this group always reads message counters.
        this.requestStrategy = ImapLoadFoldersCommand.RequestStrategy.DEFAULT;
    }
    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        addCommand(new ImapLoadFoldersCommand(getContext(), getProviderInfo(), login, store, requestStrategy));
    }
}
