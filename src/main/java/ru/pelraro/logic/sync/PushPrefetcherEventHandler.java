/*
 * Prefetch handler for new-mail pushes. writeToBundle stores the push fields in the sync extras,
 * and onPrefetch rebuilds a NewMailPush from them and hands it to the prefetcher.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.util.push.NewMailPush;
import ru.pelraro.util.push.PushMessage;

public class PushPrefetcherEventHandler extends PrefetcherEventHandler {

    /**
     * Reads back the keys that writeToBundle writes. A missing string key gives null, and a
     * missing folder id gives 0.
     */
    private NewMailPush createPush() {
        final NewMailPush push = new NewMailPush();
        push.setProfileId(getExtras().getString("EXTRA_KEY_PROFILE_ID"));
        push.setSender(getExtras().getString("EXTRA_KEY_SENDER"));
        push.setMessageId(getExtras().getString("EXTRA_KEY_MESSAGE_ID"));
        push.setFolderId(getExtras().getLong("EXTRA_KEY_FOLDER_ID"));
        return push;
    }

    public static void writeToBundle(Bundle data, PushMessage message) {
        // The message must be a NewMailPush; any other PushMessage makes this cast throw
        // ClassCastException.
        NewMailPush push = (NewMailPush) message;
        data.putInt("EXTRA_KEY_EVENT_ID", push.getEventId());
        data.putString("EXTRA_KEY_PROFILE_ID", push.getProfileId());
        data.putString("EXTRA_KEY_SENDER", push.getSender());
        data.putString("EXTRA_KEY_MESSAGE_ID", push.getMessageId());
        data.putLong("EXTRA_KEY_FOLDER_ID", push.getFolderId());
    }

    public PushPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext context) {
        getPrefetcher().onNewMailPush(context, createPush());
    }
}
