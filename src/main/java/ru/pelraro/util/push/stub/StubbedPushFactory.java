/*
 * Supplies a push setup that does nothing: the transport it builds reports push as unavailable,
 * keeps no token and drops every message and listener call, and the updater it returns has an
 * empty update. createTransport assembles that transport from the private no-op notifiers and
 * token manager built here, plus a checker that answers not available on every call. Code that
 * drives the usual push flow through PushFactory therefore still gets working objects without any
 * push service behind them.
 */
package ru.pelraro.util.push.stub;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.AvailabilityCheckResult;
import ru.pelraro.util.push.AvailabilityCheckResultNotAvailable;
import ru.pelraro.util.push.AvailabilityChecker;
import ru.pelraro.util.push.PushFactory;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.PushType;
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier;
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier;
import ru.pelraro.util.push.token.PushTokenManager;
import ru.pelraro.util.push.updater.PushUpdater;

public class StubbedPushFactory implements PushFactory {

    @Override
    public PushMessagesTransport createTransport(@NonNull MailApplication application,
                                                 @NonNull PushTokenRefreshedNotifier pushTokenRefreshedNotifier,
                                                 @NonNull PushMessageReceivedNotifier pushMessageReceivedNotifier) {
        // The two notifier arguments are not passed on: the transport is wired with the fresh
        // no-op instances built below, and only the application context is taken from the
        // application.
        return new StubbedPushMessagesTransport(application.getApplicationContext(),
                createPushTokenRefreshedNotifier(),
                createPushMessageReceivedNotifier(),
                createPushTokenManager(),
                new StubbedAvailabilityChecker());
    }

    private PushMessageReceivedNotifier createPushMessageReceivedNotifier() {
        // Every callback is empty, so listeners are never stored and received message data is
        // discarded.
        return new PushMessageReceivedNotifier() {
            @Override
            public void addListener(@NonNull Listener listener, @NonNull PushType pushType, boolean checkPreviousNotifications) {

            }

            @Override
            public void removeListener(@NonNull Listener listener, @NonNull PushType pushType) {

            }

            @Override
            public void onMessageReceived(@NonNull Map<String, String> messageData, @NonNull PushType pushType, @Nullable String accountEmail) {

            }
        };
    }

    private PushTokenManager createPushTokenManager() {
        // Both getters return null and every save or clear is ignored, so callers see no current
        // or expired token whatever was saved before.
        return new PushTokenManager() {
            @Nullable
            @Override
            public String getToken() {
                return null;
            }

            @Override
            public void saveToken(@Nullable String token) {
            }

            @Override
            public void clearPushToken() {

            }

            @Nullable
            @Override
            public String getExpiredToken() {
                return null;
            }

            @Override
            public void clearExpiredToken() {

            }
        };
    }

    private PushTokenRefreshedNotifier createPushTokenRefreshedNotifier() {
        // Listeners are not kept and onNewToken is ignored, so no token refresh is ever reported.
        return new PushTokenRefreshedNotifier() {
            @Override
            public void addListener(@NonNull Listener listener, @NonNull PushType pushType) {

            }

            @Override
            public void removeListener(@NonNull Listener listener, @NonNull PushType pushType) {

            }

            @Override
            public void onNewToken(@NonNull String token, @NonNull PushType pushType) {

            }
        };
    }

    @Override
    public PushUpdater createUpdater(@NonNull Context context, @NonNull PushMessagesTransport detectedTransport) {
        // The returned updater ignores the context and the detected transport, and calling update
        // has no effect.
        return () -> {

        };
    }

    /**
     * Answers not available on every call, so the stub transport's availability check never
     * succeeds.
     */
    private static class StubbedAvailabilityChecker implements AvailabilityChecker {
        @NotNull
        @Override
        public AvailabilityCheckResult checkForAvailability() {
            return new AvailabilityCheckResultNotAvailable();
        }
    }
}
