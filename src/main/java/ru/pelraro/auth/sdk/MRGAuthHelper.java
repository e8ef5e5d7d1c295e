/*
 * Builds the helper singleton that links the SDK to AuthAnalyticsImpl and wraps callbacks so each
 * account lookup or quiet login is reported before the caller hears of it. ResultCallbackWrapper
 * turns a service result and status into onResult or onError and then unbinds the connection; the
 * decorators add reporting on top of a wrapped callback.
 */
package ru.pelraro.auth.sdk;

import android.content.Context;
import android.content.ServiceConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.mailapp.service.oauth.OAuthAccountInfo;
import ru.pelraro.mailapp.service.oauth.OperationStatus;
import ru.pelraro.mailapp.service.oauth.ResultCallback;

public class MRGAuthHelper {

    private static MRGAuthHelper instance;

    @NonNull
    private final Context appContext;

    private final AuthAnalyticsImpl analytics;

    MRGAuthHelper(@NonNull Context context) {
        // Stores the application context, which unbindService later uses.
        appContext = context.getApplicationContext();

        UdidProvider.init(appContext);

        analytics = new AuthAnalyticsImpl();

        // Replaces the SDK's default analytics so SDK events reach this same AuthAnalyticsImpl;
        // getInstance throws IllegalStateException if initialize2 has not run yet.
        MailRuAuthSdk.getInstance().setAnalytics(analytics);
    }

    /**
     * Creates the instance lazily from the SDK's context; synchronized so concurrent first calls
     * build only one helper.
     */
    public static synchronized MRGAuthHelper getInstance() {
        if (instance == null) {
            instance = new MRGAuthHelper(MailRuAuthSdk.getInstance().getContext());
        }
        return instance;
    }

    private class GetAccountsAnalyticsDecorator extends AnalyticsDecorator<List<OAuthAccountInfo>> {

        @Override
        public void onError(@NonNull OperationStatus status) {
            switch (status) {
                // NO_ACCOUNTS counts as a finished interview with zero accounts and one host,
                // while any other status counts as an interview error with no hosts.
                case NO_ACCOUNTS:
                    analytics.reportHostInterviewDone("ru.pelraro.mailapp", 0);
                    analytics.reportAccountsDone(1, 0);
                    break;
                default:
                    analytics.reportHostInterviewError("ru.pelraro.mailapp", status.name());
                    analytics.reportAccountsDone(0, 0);
                    break;
            }
            super.onError(status);
        }

        @Override
        public void onResult(@NonNull List<OAuthAccountInfo> accounts) {
            analytics.reportHostInterviewDone("ru.pelraro.mailapp", accounts.size());
            analytics.reportAccountsDone(1, accounts.size());
            super.onResult(accounts);
        }
    }

    private class LoginQuietAnalyticsDecorator extends AnalyticsDecorator<AuthResult> {

        @Override
        public void onError(@NonNull OperationStatus status) {
            analytics.reportCrossAuthError("ru.pelraro.mailapp", status.name());
            super.onError(status);
        }

        @Override
        public void onResult(@NonNull AuthResult result) {
            analytics.reportCrossAuthDone("ru.pelraro.mailapp");
            super.onResult(result);
        }
    }

    /**
     * Passes results on to the wrapped callback; subclasses report analytics first.
     */
    private abstract class AnalyticsDecorator<Result> implements MailRuCallback<Result, OperationStatus> {

        /**
         * Must be set before any result arrives; it is called without a null check.
         */
        MailRuCallback<Result, OperationStatus> callback;

        @Override
        public void onError(@NonNull OperationStatus status) {
            callback.onError(status);
        }

        @Override
        public void onResult(@NonNull Result result) {
            callback.onResult(result);
        }
    }

    /**
     * Delivers the service result to the callback and then unbinds the service connection.
     */
    private class ResultCallbackWrapper<T> implements ResultCallback<T> {

        private ServiceConnection connection;

        private MailRuCallback<T, OperationStatus> callback;

        @Override
        public void onResult(@Nullable T result, OperationStatus status) {
            // Only RESULT_OK goes to onResult, with a result that may be null; every other status
            // goes to onError.
            if (status == OperationStatus.RESULT_OK) {
                callback.onResult(result);
            } else {
                callback.onError(status);
            }
            if (connection != null) {
                appContext.unbindService(connection);
            }
        }
    }
}
