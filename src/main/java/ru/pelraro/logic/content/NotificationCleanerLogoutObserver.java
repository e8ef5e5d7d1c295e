/*
 * On logout, builds a clear-notification request for the logged-out login and passes it to the
 * notification handler obtained from the context.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;

public class NotificationCleanerLogoutObserver implements AuthAccessProcessor.LogoutObserver {

    @Override
    public void onLogout(String login, Context context) {
        ClearNotificationParams request = new ClearNotificationParams.Builder(login).build();
        NotificationHandler.from(context).clearNotification(request);
    }
}
