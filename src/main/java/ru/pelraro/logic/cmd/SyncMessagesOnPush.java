/*
 * Push-triggered message sync. It forwards its arguments to SyncOnPushBase and supplies
 * CheckNewEmailsOnPush as the check-new step.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logCategory = "SYNC", logTag = "SyncMessagesOnPush")
public class SyncMessagesOnPush extends SyncOnPushBase<MailMessage> {

    public SyncMessagesOnPush(Context context, LoadMailsParams<Long> params, RequestInitiator initiator, @Nullable SyncObserver<MailMessage> observer) {
        super(context, params, initiator, observer);
    }

    @Override
    protected CheckNewBase<MailMessage, Long, MailBoxFolder> createCheckNew(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        return new CheckNewEmailsOnPush(context, params, initiator);
    }

    /**
     * The copy keeps the same context, params, initiator and observer.
     */
    @Override
    public SyncMailItemsCommand copy() {
        return new SyncMessagesOnPush(getContext(), getParams(), getInitiator(), getObserver());
    }
}
