package ru.pelraro.util.push;

import android.content.Context;

import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.push.calendar.CalendarNotificationPush;

/**
 * Shows, refreshes and clears the app's notifications.
 */
public interface NotificationHandler {

    static NotificationHandler from(Context context) {
        Context appContext = context.getApplicationContext();
        return new NotificationHandlerImpl(appContext, new BaseNotificationHandler(appContext));
    }

    /**
     * Redraws the current notifications, e.g. after their privacy settings changed.
     */
    void refreshNotification();

    void clearNotification(ClearNotificationParams params);

    void clearErrorNotification(String login);

    /** Tells the user that the account cannot reach a folder; clearErrorNotification removes it. */
    void showErrorNotification(String title, String message, String login, long folderId);

    void closeNotificationWithSmartReply(String account, String mailId);

    /**
     * Reminds the user of an interrupted sign-in; tapping it reopens the app with the saved
     * restore parameters. elapsedSeconds is how long ago the flow was interrupted.
     */
    void showRestoreAuthFlowNotification(long elapsedSeconds, ru.pelraro.logic.navigation.restoreauth.ReturnParams params);

    ObservableFuture<Void> showCalendarNotification(CalendarNotificationPush push);

    /**
     * Announces a stored new-mail push: sender and subject, its mail opened by a tap, its buttons
     * handled by the mail service.
     */
    void showNewMailNotification(NewMailPush push);
}
