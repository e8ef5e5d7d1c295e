package ru.pelraro.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.request.AuthType;
import ru.pelraro.auth.request.PushAuthInfoRequest;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.Locator;

/**
 * Decides the step that follows an entered login: an OAuth provider's login goes to that provider,
 * any other login to the step the auth server names for it. Sign-in by a one-time code is offered
 * only when the auth server says it is available for the login.
 */
public class CodeAuthDelegate {

    private final Context context;
    private final boolean usePostRequests;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CodeAuthDelegate(Context context, boolean usePostRequests) {
        this.context = context;
        this.usePostRequests = usePostRequests;
    }

    /**
     * An OAuth provider's login goes to that provider; for any other login the auth server says how
     * the account signs in: by its password, by a one-time code (SMS or push), or not at all now.
     */
    public void requestSecondStep(final String login, final SecondStepAvailabilityListener listener) {
        final Authenticator.Type type = Authenticator.detectType(login, null);
        if (type.isOAuth()) {
            handler.post(() -> listener.onAuthTypeResolved(type));
            return;
        }
        requestAuthInfo(login, new SuccessObserver<CommandStatus<?>>() {
            @Override
            public void onDone(CommandStatus<?> status) {
                if (!NetworkCommand.statusOK(status)) {
                    listener.onPasswordStepRequired();
                    return;
                }
                PushAuthInfoRequest.Result info = (PushAuthInfoRequest.Result) status.getData();
                if (info.isAccountFound() && !info.isAuthAvailable()) {
                    listener.onAuthRequired();
                } else if (info.isAccountFound() && info.getAuthType() != AuthType.PASSWORD) {
                    listener.onSmsOrPushRequired();
                } else {
                    listener.onPasswordStepRequired();
                }
            }
        });
    }

    /**
     * The listener is told when the auth server signs the login in by a one-time code.
     */
    public void requestCodeAuth(String login, final CodeAuthAvailabilityListener listener) {
        requestAuthInfo(login, new SuccessObserver<CommandStatus<?>>() {
            @Override
            public void onDone(CommandStatus<?> status) {
                if (NetworkCommand.statusOK(status)) {
                    PushAuthInfoRequest.Result info = (PushAuthInfoRequest.Result) status.getData();
                    if (info.isAccountFound() && info.isAuthAvailable() && info.getAuthType() != AuthType.PASSWORD) {
                        listener.onCodeAuthAvailable();
                    }
                }
            }
        });
    }

    private void requestAuthInfo(String login, SuccessObserver<CommandStatus<?>> observer) {
        new PushAuthInfoRequest(context, new PushAuthInfoRequest.Params(login), usePostRequests)
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), observer);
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
