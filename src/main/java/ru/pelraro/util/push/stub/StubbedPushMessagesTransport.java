/*
 * Push transport with no push service behind it: it hands its collaborators straight to
 * PushMessagesTransport, has no push kit, ignores incoming message data and labels itself
 * PushType.STUB.
 */
package ru.pelraro.util.push.stub;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.util.push.AvailabilityChecker;
import ru.pelraro.util.push.PushKitWrapper;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.PushType;
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier;
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier;
import ru.pelraro.util.push.token.PushTokenManager;

public class StubbedPushMessagesTransport extends PushMessagesTransport {
    public StubbedPushMessagesTransport(@NonNull Context context,
                                        @NonNull PushTokenRefreshedNotifier notifier,
                                        @NonNull PushMessageReceivedNotifier messageNotifier,
                                        @NonNull PushTokenManager tokenProvider,
                                        @NonNull AvailabilityChecker availabilityChecker) {
        // Everything beyond the three overrides comes from PushMessagesTransport and uses
        // whichever notifiers, token manager and checker the caller supplies. StubbedPushFactory
        // passes no-op ones and a checker that always reports not available.
        super(context, notifier, messageNotifier, tokenProvider, availabilityChecker);
    }

    /**
     * Returns null: this transport has no push kit, so availability is checked through
     * getAvailabilityChecker().
     */
    @Override
    public PushKitWrapper getPushKitWrapper() {
        return null;
    }

    /**
     * The message data and account are discarded, and nothing is forwarded to the message
     * notifier.
     */
    @Override
    public void onMessageReceived(@NotNull Map<String, String> data, @Nullable String account) {

    }

    @Override
    public PushType getPushMessageType() {
        return PushType.STUB;
    }
}
