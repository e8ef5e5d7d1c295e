package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class MailCodeAuthFragment_MembersInjector implements MembersInjector<MailCodeAuthFragment> {
    /**
     * Sets the field directly, so it must stay non-private; the signature names the field as it is
     * declared, v.
     */
    @InjectedFieldSignature("ru.pelraro.auth.webview.MailCodeAuthFragment.analytics")
    public static void injectAnalytics(MailCodeAuthFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
