/*
 * Reports the progress of sending an app start event. Each report method writes a log line, and
 * all but reportNotSent also make a matching call on the analytics object that MailAppDependencies
 * returns for the stored context. Enum reasons are passed to analytics as lowercase strings, so
 * RETRY_LIMIT is sent as "retry_limit".
 */
package ru.pelraro.util.analytics;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Locale;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logCategory = "APP", logTag = "AppStartAnalyticsDelegate")
public class AppStartAnalyticsDelegate {

    public enum SendReason {
        INITIAL,
        RETRY
    }

    public enum ErrorReason {
        CANCELLED,
        EXCEPTION,
        ERROR,
        RETRY_LIMIT
    }

    private final Context context;
    private final Log log = Log.getLog(AppStartAnalyticsDelegate.class);

    public AppStartAnalyticsDelegate(Context context) {
        this.context = context;
    }

    public void reportError(ErrorReason error) {
        log.w("Cannot send app start event because of '" + error + "' reason");
        MailAppDependencies.analytics(getContext()).logSendingErrorAnalytics(new LowercaseEvaluator().evaluate(error));
    }

    public void reportStartSent() {
        log.i("App start event sent successfully");
        MailAppDependencies.analytics(getContext()).logSentSuccessfullyAnalytics();
    }

    public void reportStartSending(SendReason reason) {
        log.i("Sending app start event by '" + reason + "' reason");
        MailAppDependencies.analytics(getContext()).logStartSendingAnalytics(new LowercaseEvaluator().evaluate(reason));
    }

    @Keep
    private Context getContext() {
        return context;
    }

    /**
     * Only logs; no analytics call is made for this case.
     */
    public void reportNotSent() {
        log.i("App start request will not be sent");
    }

    public static class LowercaseEvaluator implements LogEvaluator<Object> {
        @Override
        public String evaluate(Object object) {
            // A null argument gives the literal text "null". Locale.ENGLISH makes the lowercase
            // result the same on every device locale.
            return object == null ? "null" : object.toString().toLowerCase(Locale.ENGLISH);
        }

        @Override
        public boolean abort() {
            // Always false, so evaluation is never skipped.
            return false;
        }
    }
}
