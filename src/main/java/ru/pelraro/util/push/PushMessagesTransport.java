package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier;
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifier;
import ru.pelraro.util.push.token.PushTokenManager;

/**
 * One push service: registers the app with it (getting a token) and receives its messages.
 */
public abstract class PushMessagesTransport {

    /**
     * Outcome of registering and unregistering.
     */
    public interface RegistrationListener {
        void onRegistered();

        void onUnregistered();

        void onCannotRegister(Exception e);

        void onCannotUnregister(Exception e);
    }

    private final Context context;
    private final PushTokenRefreshedNotifier tokenRefreshedNotifier;
    private final PushMessageReceivedNotifier messageReceivedNotifier;
    private final PushTokenManager tokenManager;
    private final AvailabilityChecker availabilityChecker;

    protected PushMessagesTransport(@NonNull Context context,
                                    @NonNull PushTokenRefreshedNotifier tokenRefreshedNotifier,
                                    @NonNull PushMessageReceivedNotifier messageReceivedNotifier,
                                    @NonNull PushTokenManager tokenManager,
                                    @NonNull AvailabilityChecker availabilityChecker) {
        this.context = context;
        this.tokenRefreshedNotifier = tokenRefreshedNotifier;
        this.messageReceivedNotifier = messageReceivedNotifier;
        this.tokenManager = tokenManager;
        this.availabilityChecker = availabilityChecker;
    }

    public abstract PushKitWrapper getPushKitWrapper();

    public abstract void onMessageReceived(@NonNull Map<String, String> data, @Nullable String account);

    public abstract PushType getPushMessageType();

    public PushType getPushType() {
        return getPushMessageType();
    }

    public AvailabilityChecker getAvailabilityChecker() {
        return availabilityChecker;
    }

    protected Context getContext() {
        return context;
    }

    protected PushTokenManager getTokenManager() {
        return tokenManager;
    }

    protected PushMessageReceivedNotifier getMessageReceivedNotifier() {
        return messageReceivedNotifier;
    }

    public boolean isRegistered() {
        return tokenManager.getToken() != null;
    }

    /**
     * Gets a token from the push service; true when the app is registered afterwards.
     */
    public boolean register() {
        PushKitWrapper wrapper = getPushKitWrapper();
        String token = wrapper == null ? null : wrapper.getPushTokenFromPushKit();
        if (token == null) {
            return false;
        }
        tokenManager.saveToken(token);
        tokenRefreshedNotifier.onNewToken(token, getPushType());
        return true;
    }

    /**
     * The push service handed out a new token: it is kept and announced.
     */
    public void onNewToken(@NonNull String token) {
        tokenManager.saveToken(token);
        tokenRefreshedNotifier.onNewToken(token, getPushType());
    }

    public void unregister() {
        PushKitWrapper wrapper = getPushKitWrapper();
        if (wrapper != null) {
            wrapper.deleteToken();
        }
        tokenManager.clearPushToken();
    }

    /**
     * Checks the service again and registers or unregisters as needed, off the calling thread.
     */
    public void launchPushUpdater() {
        final ru.pelraro.util.push.updater.PushUpdater updater = getPushType().createPushFactory().createUpdater(context, this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                updater.update();
            }
        }, "PushUpdater-" + getPushType()).start();
    }
}
