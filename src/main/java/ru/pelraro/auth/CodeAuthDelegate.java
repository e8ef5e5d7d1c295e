package ru.pelraro.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Decides the step that follows an entered login: an OAuth provider's login goes to that provider,
 * any other login to its password. Sign-in by a one-time code is offered only when the auth server
 * says it is available for the login.
 */
public class CodeAuthDelegate {

    private final Context context;
    private final boolean usePostRequests;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CodeAuthDelegate(Context context, boolean usePostRequests) {
        this.context = context;
        this.usePostRequests = usePostRequests;
    }

    public void requestSecondStep(final String login, final SecondStepAvailabilityListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Authenticator.Type type = Authenticator.detectType(login, null);
                if (type.isOAuth()) {
                    listener.onAuthTypeResolved(type);
                } else {
                    listener.onPasswordStepRequired();
                }
            }
        });
    }

    /**
     * The code sign-in is a server feature this build does not reach, so the listener is not
     * called and the password stays the way in.
     */
    public void requestCodeAuth(String login, CodeAuthAvailabilityListener listener) {
    }

    public boolean isUsePostRequests() {
        return usePostRequests;
    }

    public interface CodeAuthAvailabilityListener {
        void onCodeAuthAvailable();
    }

    public interface SecondStepAvailabilityListener {
        void onAuthCodeRequired();

        void onAuthRequired();

        void onSmsOrPushRequired();

        void onAuthTypeResolved(Authenticator.Type type);

        void onPasswordStepRequired();
    }
}
