/*
 * Runs three registration confirmation flows as commands on the default executor and delivers
 * their outcomes on the main thread to a receiver that is held only weakly. Each flow maps a
 * successful AuthorizeResult through RegistrationResultVisitor into onAccountRegistered. The
 * questionnaire flow handles cancellation, exceptions and error statuses inline, while the token
 * and verify flows share SignupConfirmObserver for failures. The first two flows use the config
 * given to the constructor; the verify flow reads it from AuthenticatorConfig when it is called.
 */
package ru.pelraro.registration.ui;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.request.AuthorizeResult;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.registration.request.GetMpopTokenByLibverifyTokenCommandGroup;
import ru.pelraro.registration.request.SecretRegistrationCmd;
import ru.pelraro.registration.request.SignUpWithCookie;

public class SignupConfirmDelegateImpl implements SignupConfirmDelegate {

    /**
     * Every callback calls get() and checks for null first, so a receiver that is no longer
     * strongly referenced elsewhere simply gets no result.
     */
    private WeakReference<ConfirmResultReceiver> mResultReceiver;
    private MigrateToPostConfig mMigrateToPostConfig;
    private Context mAppContext;

    public SignupConfirmDelegateImpl(ConfirmResultReceiver resultReceiver, Context context, MigrateToPostConfig migrateToPostConfig) {
        mResultReceiver = new WeakReference<>(resultReceiver);
        // The application context is kept rather than the caller's, so commands that finish later
        // do not hold a shorter-lived context.
        mAppContext = context.getApplicationContext();
        mMigrateToPostConfig = migrateToPostConfig;
    }

    @Override
    public void onStartRegAnketaConfirm(AccountData data) {
        new SecretRegistrationCmd(data, mAppContext, mMigrateToPostConfig).execute(ExecutorSelectors.defaultSelector())
                .observe(Schedulers.mainThread(), new ObservableFuture.Observer<Object>() {
            @Override
            public void onCancelled() {
                ConfirmResultReceiver resultReceiver = mResultReceiver.get();
                if (resultReceiver != null) {
                    // Cancellation, and through onError any exception, is reported as a list
                    // failure with no errors; null can only reach the list overload, because the
                    // other one takes an int.
                    resultReceiver.onRegistrationFail(null);
                }
            }

            @Override
            public void onDone(Object result) {
                ConfirmResultReceiver resultReceiver = mResultReceiver.get();
                if (resultReceiver != null) {
                    // Only OK and ERROR statuses lead to a callback; any other result object is
                    // ignored.
                    if (result instanceof CommandStatus.OK) {
                        AuthorizeResult ok = ((CommandStatus.OK<AuthorizeResult>) result).getData();
                        ok.accept(new RegistrationResultVisitor(resultReceiver));
                    } else if (result instanceof CommandStatus.ERROR) {
                        CommandStatus.ERROR error = (CommandStatus.ERROR)result;
                        // Error data that is a list is forwarded as the error values; any other
                        // data becomes a list failure with null.
                        if (error.getData() instanceof List<?>) {
                            List<ErrorValue> errors = (List<ErrorValue>) error.getData();
                            resultReceiver.onRegistrationFail(errors);
                        } else {
                            resultReceiver.onRegistrationFail((List<ErrorValue>) null);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                onCancelled();
            }
        });
    }

    @Override
    public void onStartRegTokenConfirm(AccountData data, String verifyCode) {
        // Confirms with the verification code; SignupConfirmObserver supplies the cancel and error
        // handling, so only success is mapped here.
        new SignUpWithCookie(mAppContext, data, verifyCode, mMigrateToPostConfig).execute(ExecutorSelectors.defaultSelector())
                .observe(Schedulers.mainThread(), new SignupConfirmObserver(mResultReceiver) {
            @Override
            protected void handleOkResult(ConfirmResultReceiver resultReceiver, CommandStatus.OK response) {
                ((AuthorizeResult) response.getData()).accept(new RegistrationResultVisitor(resultReceiver));
            }

        });
    }

    @Override
    public void onStartRegVerifyConfirm(AccountData data, String libVerifyToken, String verifyCode) {
        // Unlike the other two flows, this one takes the config from the AuthenticatorConfig
        // singleton at call time rather than from the constructor.
        MigrateToPostConfig migrateToPostConfig = AuthenticatorConfig.getInstance().getMigrateToPostConfig();
        new GetMpopTokenByLibverifyTokenCommandGroup(mAppContext, migrateToPostConfig, data, libVerifyToken, verifyCode).execute(ExecutorSelectors.defaultSelector())
                .observe(Schedulers.mainThread(), new SignupConfirmObserver(mResultReceiver) {
            @Override
            protected void handleOkResult(ConfirmResultReceiver resultReceiver, CommandStatus.OK ok) {
                ((AuthorizeResult) ok.getData()).accept(new RegistrationResultVisitor(resultReceiver));
            }
        });
    }

    /**
     * Shared failure mapping for the token and verify flows; the weak reference goes to the
     * superclass, and these handlers are given the receiver as an argument.
     */
    private static abstract class SignupConfirmObserver extends AuthResponseObserver<ConfirmResultReceiver, Object> {

        SignupConfirmObserver(WeakReference<ConfirmResultReceiver> resultReceiver) {
            super(resultReceiver);
        }

        @Override
        protected void handleCancelled(ConfirmResultReceiver resultReceiver) {
            resultReceiver.onRegistrationFail(null);
        }

        @Override
        protected void handleErrorResponse(ConfirmResultReceiver resultReceiver, Object response) {
            // Status-code errors map by value: 507 gives the child-limit message, and any other
            // code, for example 500, gives the generic server error.
            if (response instanceof CommandStatus.ERROR_WITH_STATUS_CODE) {
                int statusCode = ((CommandStatus.ERROR_WITH_STATUS_CODE) response).getData();
                if (statusCode != 507) {
                    resultReceiver.onRegistrationFail(ErrorStatus.SERVERERROR.getErrorMsg());
                } else {
                    resultReceiver.onRegistrationFail(ErrorStatus.CHILD_LIMIT_EXCEEDED.getErrorMsg());
                }
            } else if (response instanceof CommandStatus.ERROR) {
                // A list of error values is passed on unchanged; other data, and any response type
                // not matched above, fall back to the server-error resource.
                Object data = ((CommandStatus.ERROR)response).getData();
                if (data instanceof List<?>) {
                    @SuppressWarnings("unchecked")
                    final List<ErrorValue> errors = (List<ErrorValue>) data;
                    resultReceiver.onRegistrationFail(errors);
                } else {
                    resultReceiver.onRegistrationFail(ErrorStatus.SERVERERROR.getErrorMsg());
                }
            } else {
                resultReceiver.onRegistrationFail(ErrorStatus.SERVERERROR.getErrorMsg());
            }
        }
    }
}
