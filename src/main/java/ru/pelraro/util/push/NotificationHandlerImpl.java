package ru.pelraro.util.push;

import android.content.Context;

import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.push.calendar.CalendarNotificationPush;

/**
 * The app's notification handler; hands the work on to the base handler.
 */
public class NotificationHandlerImpl implements NotificationHandler {

    private final Context context;
    private final NotificationHandler base;

    public NotificationHandlerImpl(Context context, NotificationHandler base) {
        this.context = context;
        this.base = base;
    }

    @Override
    public void refreshNotification() {
        base.refreshNotification();
    }

    @Override
    public void clearNotification(ClearNotificationParams params) {
        base.clearNotification(params);
    }

    @Override
    public void clearErrorNotification(String login) {
        base.clearErrorNotification(login);
    }

    @Override
    public void showErrorNotification(String title, String message, String login, long folderId) {
        base.showErrorNotification(title, message, login, folderId);
    }

    @Override
    public void showRestoreAuthFlowNotification(long elapsedSeconds, ru.pelraro.logic.navigation.restoreauth.ReturnParams returnParams) {
        base.showRestoreAuthFlowNotification(elapsedSeconds, returnParams);
    }

    @Override
    public void closeNotificationWithSmartReply(String account, String mailId) {
        base.closeNotificationWithSmartReply(account, mailId);
    }

    @Override
    public ObservableFuture<Void> showCalendarNotification(CalendarNotificationPush push) {
        return base.showCalendarNotification(push);
    }

    @Override
    public void showNewMailNotification(NewMailPush push) {
        base.showNewMailNotification(push);
    }
}
