package ru.pelraro.registration.ui;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * Starts a sign-up by confirmation code and tells the screen the outcome.
 */
public abstract class SignUpDelegate {

    private final MigrateToPostConfig migrateToPostConfig;
    private Context context;
    private WeakReference<SignupResultReceiver> resultReceiver = new WeakReference<>(null);
    private AccountData accountData;

    protected SignUpDelegate(MigrateToPostConfig migrateToPostConfig) {
        this.migrateToPostConfig = migrateToPostConfig;
    }

    public abstract void performCodeSignup(boolean sendSms);

    /**
     * The code was requested: the screen waits for it (sent by SMS or shown otherwise).
     */
    protected void processOkResult(boolean sendSms, @Nullable SignupResultReceiver receiver,
                                   @Nullable CommandStatus.OK<?> ok) {
        if (receiver != null) {
            receiver.onCodeRequested(sendSms, ok == null ? null : ok.getData());
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public WeakReference<SignupResultReceiver> getResultReceiver() {
        return resultReceiver;
    }

    public void setResultReceiver(WeakReference<SignupResultReceiver> resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public AccountData getAccountData() {
        return accountData;
    }

    public void setAccountData(AccountData accountData) {
        this.accountData = accountData;
    }

    public MigrateToPostConfig getMigrateToPostConfig() {
        return migrateToPostConfig;
    }

    public interface SignupResultReceiver {
        void onCodeRequested(boolean sendSms, @Nullable Object data);

        void onSignupFailed(@Nullable Object error);
    }

    /**
     * Hands an OK answer to {@link #handleOkResult}; anything else is a failure for the receiver.
     */
    public abstract static class SignupObserver implements ObservableFuture.Observer<CommandStatus<?>> {
        private final WeakReference<SignupResultReceiver> receiver;

        protected SignupObserver(WeakReference<SignupResultReceiver> receiver) {
            this.receiver = receiver;
        }

        protected abstract void handleOkResult(@Nullable SignupResultReceiver signupResultReceiver,
                                               @Nullable CommandStatus.OK<?> ok);

        @Override
        public void onDone(CommandStatus<?> result) {
            SignupResultReceiver current = receiver == null ? null : receiver.get();
            if (result instanceof CommandStatus.OK) {
                handleOkResult(current, (CommandStatus.OK<?>) result);
            } else if (current != null) {
                current.onSignupFailed(result == null ? null : result.getData());
            }
        }

        @Override
        public void onCancelled() {
            SignupResultReceiver current = receiver == null ? null : receiver.get();
            if (current != null) {
                current.onSignupFailed(null);
            }
        }

        @Override
        public void onError(Exception e) {
            SignupResultReceiver current = receiver == null ? null : receiver.get();
            if (current != null) {
                current.onSignupFailed(e);
            }
        }
    }
}
