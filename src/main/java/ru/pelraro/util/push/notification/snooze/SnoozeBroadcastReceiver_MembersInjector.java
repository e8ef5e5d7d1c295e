/*
 * Sets the three Lazy fields of a SnoozeBroadcastReceiver from providers held since construction.
 * injectMembers wraps each provider in DoubleCheck.lazy, so no scheduler, analytics or
 * configuration object is built until the receiver first calls get on the matching Lazy, and that
 * Lazy then returns the same object on every later call. The static inject methods write one field
 * directly and need no instance of this class.
 */
package ru.pelraro.util.push.notification.snooze;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.march.internal.work.WorkScheduler;

@QualifierMetadata
@DaggerGenerated
public final class SnoozeBroadcastReceiver_MembersInjector implements MembersInjector
{
    private final Provider<WorkScheduler> schedulerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public SnoozeBroadcastReceiver_MembersInjector(final Provider<WorkScheduler> schedulerProvider, final Provider<MailAppAnalytics> analyticsProvider, final Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    /**
     * Untyped entry from the raw MembersInjector interface; passing anything that is not a
     * SnoozeBroadcastReceiver throws ClassCastException.
     */
    public void injectMembers(final Object instance) {
        this.injectMembers((SnoozeBroadcastReceiver)instance);
    }

    public void injectMembers(final SnoozeBroadcastReceiver instance) {
        // A new Lazy is made on each call, so each receiver caches its own value; whether two
        // receivers end up with the same object depends on the provider's scope.
        injectScheduler(instance, DoubleCheck.lazy(this.schedulerProvider));
        injectAnalytics(instance, DoubleCheck.lazy(this.analyticsProvider));
        injectConfigurationRepository(instance, DoubleCheck.lazy(this.configurationRepositoryProvider));
    }

    public static MembersInjector<SnoozeBroadcastReceiver> create(final Provider<WorkScheduler> schedulerProvider, final Provider<MailAppAnalytics> analyticsProvider, final Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new SnoozeBroadcastReceiver_MembersInjector(schedulerProvider, analyticsProvider, configurationRepositoryProvider);
    }

    /**
     * The annotation string names the target field and must match that field's qualified name in
     * SnoozeBroadcastReceiver.
     */
    @InjectedFieldSignature("ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver.analytics")
    public static void injectAnalytics(final SnoozeBroadcastReceiver instance, final Lazy<MailAppAnalytics> analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver.configurationRepository")
    public static void injectConfigurationRepository(final SnoozeBroadcastReceiver instance, final Lazy<ConfigurationRepository> configurationRepository) {
        instance.configurationRepository = configurationRepository;
    }

    @InjectedFieldSignature("ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver.scheduler")
    public static void injectScheduler(final SnoozeBroadcastReceiver instance, final Lazy<WorkScheduler> scheduler) {
        instance.scheduler = scheduler;
    }
}
