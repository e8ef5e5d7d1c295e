/*
 * Sets a MailPortalActivity's dependencies from five providers. injectMembers fetches each value
 * and hands it to a static helper that either writes one package-visible field or calls a setter.
 * The app metrics tracker is passed as a lazy wrapper, while the other four are obtained
 * immediately, so their creation happens during injection. The static helpers can also be called
 * singly to set one dependency.
 */
package ru.pelraro.ui.portal;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MailPortalActivity_MembersInjector implements MembersInjector<MailPortalActivity> {
    private final javax.inject.Provider<AppMetricsTracker> appMetricsTrackerProvider;
    private final javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider;
    private final javax.inject.Provider<SSLCertificatesManager> sslCertificatesManagerProvider;
    private final javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider;
    private final javax.inject.Provider<ConsentManager> consentManagerProvider;

    // Stores the providers without calling any of them.
    private MailPortalActivity_MembersInjector(javax.inject.Provider<AppMetricsTracker> appMetricsTrackerProvider, javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider, javax.inject.Provider<SSLCertificatesManager> sslCertificatesManagerProvider, javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider, javax.inject.Provider<ConsentManager> consentManagerProvider) {
        this.appMetricsTrackerProvider = appMetricsTrackerProvider;
        this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
        this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
        this.authOperationExecutorProvider = authOperationExecutorProvider;
        this.consentManagerProvider = consentManagerProvider;
    }

    // Factory used in place of the private constructor; it only stores the providers, and nothing
    // is fetched until injectMembers runs.
    public static dagger.MembersInjector<MailPortalActivity> create(javax.inject.Provider<AppMetricsTracker> appMetricsTrackerProvider, javax.inject.Provider<AccessibilityViewManager> accessibilityViewManagerProvider, javax.inject.Provider<SSLCertificatesManager> sslCertificatesManagerProvider, javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider, javax.inject.Provider<ConsentManager> consentManagerProvider) {
        return new MailPortalActivity_MembersInjector(appMetricsTrackerProvider, accessibilityViewManagerProvider, sslCertificatesManagerProvider, authOperationExecutorProvider, consentManagerProvider);
    }

    @Override
    public void injectMembers(MailPortalActivity instance) {
        // DoubleCheck.lazy defers the provider's get until the activity first asks for the
        // tracker, then caches that one instance for later calls.
        injectSetAppMetricsTrackerProvider(instance, dagger.internal.DoubleCheck.lazy(appMetricsTrackerProvider));
        // Each of these get calls resolves its dependency now; a provider that throws aborts
        // injection, leaving the remaining fields unset.
        injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
        injectSslCertificatesManager(instance, sslCertificatesManagerProvider.get());
        injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
        injectConsentManager(instance, consentManagerProvider.get());
    }

    // Unlike the field helpers, this goes through a setter, so the activity receives the Lazy
    // itself and decides when to resolve it.
    public static void injectSetAppMetricsTrackerProvider(MailPortalActivity mailPortalActivity, Lazy<AppMetricsTracker> appMetricsTracker) {
        mailPortalActivity.setAppMetricsTrackerProvider(appMetricsTracker);
    }

    // The annotation records which activity field this helper writes; the field must stay
    // non-private in the same package for the direct assignment to compile.
    @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.accessibilityViewManager")
    public static void injectAccessibilityViewManager(MailPortalActivity instance,
                                                      AccessibilityViewManager accessibilityViewManager) {
        instance.accessibilityViewManager = accessibilityViewManager;
    }

    // Same direct field write as above, for the certificates manager.
    @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.sslCertificatesManager")
    public static void injectSslCertificatesManager(MailPortalActivity instance,
                                                    SSLCertificatesManager sslCertificatesManager) {
        instance.sslCertificatesManager = sslCertificatesManager;
    }

    // Direct field write for the auth executor; no null check is made on the value.
    @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.authOperationExecutor")
    public static void injectAuthOperationExecutor(MailPortalActivity instance,
                                                   AuthOperationExecutor authOperationExecutor) {
        instance.authOperationExecutor = authOperationExecutor;
    }

    @InjectedFieldSignature("ru.pelraro.ui.portal.MailPortalActivity.consentManager")
    public static void injectConsentManager(MailPortalActivity instance,
                                            ConsentManager consentManager) {
        instance.consentManager = consentManager;
    }
}
