package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier;
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier;
import ru.pelraro.util.push.updater.PushUpdater;

/**
 * Builds the transport of one push service and the updater that keeps it registered.
 */
public interface PushFactory {
    PushMessagesTransport createTransport(@NonNull MailApplication application,
                                          @NonNull PushTokenRefreshedNotifier pushTokenRefreshedNotifier,
                                          @NonNull PushMessageReceivedNotifier pushMessageReceivedNotifier);

    PushUpdater createUpdater(@NonNull Context context, @NonNull PushMessagesTransport detectedTransport);
}
