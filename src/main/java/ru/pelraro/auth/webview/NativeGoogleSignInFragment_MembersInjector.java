/*
 * Fills NativeGoogleSignInFragment's analytics field from a provider: create wraps the provider,
 * and injectMembers fetches an Analytics from it and assigns it through injectAnalytics.
 */
package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class NativeGoogleSignInFragment_MembersInjector implements MembersInjector<NativeGoogleSignInFragment> {
    private final javax.inject.Provider<Analytics> analyticsProvider;

    private NativeGoogleSignInFragment_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<NativeGoogleSignInFragment> create(javax.inject.Provider<Analytics> analyticsProvider) {
        return new NativeGoogleSignInFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(NativeGoogleSignInFragment instance) {
        // Provider.get runs on every injection, so whether fragments share one Analytics depends
        // on the provider's binding.
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.auth.webview.NativeGoogleSignInFragment.analytics")
    public static void injectAnalytics(NativeGoogleSignInFragment instance, Analytics analytics) {
        // A direct field write, so analytics must be visible from this package rather than
        // private.
        instance.analytics = analytics;
    }
}
