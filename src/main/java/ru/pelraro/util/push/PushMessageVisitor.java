package ru.pelraro.util.push;

import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.push.calendar.CalendarNotificationPush;

/**
 * Handles each kind of push message.
 */
public interface PushMessageVisitor {
    ObservableFuture<Void> visit(NewMailPush push);

    ObservableFuture<Void> visit(RemoteCommandPush push);

    ObservableFuture<Void> visit(IncomingCallPush push);

    ObservableFuture<Void> visit(IncomingCallProcessedPush push);

    ObservableFuture<Void> visit(UpdatePaymentMetaPushMessage push);

    ObservableFuture<Void> visit(CalendarNotificationPush push);
}
