/*
 * Fills MailCodeAuthFragment's analytics field from a provider: create wraps the provider, and
 * injectMembers fetches an Analytics from it and assigns it through injectAnalytics.
 */
package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class MailCodeAuthFragment_MembersInjector implements MembersInjector<MailCodeAuthFragment> {
    private final javax.inject.Provider<Analytics> analyticsProvider;

    private MailCodeAuthFragment_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<MailCodeAuthFragment> create(javax.inject.Provider<Analytics> analyticsProvider) {
        return new MailCodeAuthFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(MailCodeAuthFragment instance) {
        // Provider.get runs on every injection, so whether fragments share one Analytics depends
        // on the provider's binding.
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.auth.webview.MailCodeAuthFragment.analytics")
    public static void injectAnalytics(MailCodeAuthFragment instance, Analytics analytics) {
        // A direct field write, so analytics must be visible from this package rather than
        // private.
        instance.analytics = analytics;
    }
}
