/*
 * Push-triggered variant of the smart list sync. It shares SyncOnPushBase with its siblings and
 * swaps in a CheckNewSmartOnPush checker. Objects can be built from a bare MailboxContext or from
 * explicit load params, with an optional observer.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContext;

public class SyncSmartOnPush extends SyncOnPushBase<MailListItem<String>> {
    /**
     * Only the mailbox context is given; the base class derives everything else.
     */
    public SyncSmartOnPush(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    public SyncSmartOnPush(Context context, LoadMailsParams<Long> params, RequestInitiator from) {
        super(context, params, from);
    }

    public SyncSmartOnPush(Context context, LoadMailsParams<Long> params, RequestInitiator from, SyncObserver<MailListItem<String>> syncObserver) {
        super(context, params, from, syncObserver);
    }

    @Override
    protected CheckNewBase<MailListItem<String>, Long, MailBoxFolder> createCheckNew(Context context, LoadMailsParams<Long> params, RequestInitiator from) {
        // Only this line differs from SyncSmartCommand's checker: the push-specific
        // CheckNewSmartOnPush is used.
        return new CheckNewSmartOnPush(context, params, from);
    }

    @Override
    public SyncMailItemsCommand copy() {
        // The copy is rebuilt from params and initiator only, so a syncObserver is not passed on.
        return new SyncSmartOnPush(getContext(), getParams(), getInitiator());
    }
}
