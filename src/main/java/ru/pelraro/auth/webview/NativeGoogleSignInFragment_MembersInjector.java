package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class NativeGoogleSignInFragment_MembersInjector implements MembersInjector<NativeGoogleSignInFragment> {
    /**
     * Writes the field directly, so analytics must not be private; the signature records its
     * declared name, k.
     */
    @InjectedFieldSignature("ru.pelraro.auth.webview.NativeGoogleSignInFragment.analytics")
    public static void injectAnalytics(NativeGoogleSignInFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
