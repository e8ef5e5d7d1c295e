package ru.pelraro.util.push;

import android.content.Intent;

/**
 * Builds the intents behind notification actions.
 */
public final class NotificationIntentFactory {

    private NotificationIntentFactory() {
    }

    /**
     * Hands the mail and notification data of a reply action on to the write-mail intent.
     */
    public static void copyDataForReply(Intent from, Intent to) {
        if (from.getExtras() != null) {
            to.putExtras(from.getExtras());
        }
        to.setData(from.getData());
    }
}
