/*
 * Forwards both configuration error reports, with their url, login and reason, to the analytics
 * object that MailAppDependencies resolves from the stored Context on every call.
 */
package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.mailapp.AnalyticsSender;

public class AnalyticsSenderImpl implements AnalyticsSender {
    private Context context;

    public AnalyticsSenderImpl(Context context) {
        this.context = context;
    }

    /**
     * Both send methods resolve analytics through this getter rather than reading the field
     * directly.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void sendConfigPatternSyntaxError(String url, String userLogin, String reason) {
        MailAppDependencies.analytics(getContext()).sendConfigPatternSyntaxError(url, userLogin, reason);
    }

    @Override
    public void sendParsingConfigError(String url, String userLogin, String reason) {
        MailAppDependencies.analytics(getContext()).sendParsingConfigError(url, userLogin, reason);
    }
}
