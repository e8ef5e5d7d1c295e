/*
 * Builds a PinAnalytics from a MailAnalytics and a MailAnalyticsKt. get() resolves them in that
 * order and passes them to PinModule.INSTANCE.providePinAnalytics, then checks the result for
 * null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.pin.PinAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PinModule_ProvidePinAnalyticsFactory implements Factory<PinAnalytics> {
  private Provider<MailAnalytics> mailAnalytics;

  /**
   * A binding separate from mailAnalytics, with its own type. The module method needs both values.
   */
  private Provider<MailAnalyticsKt> mailAnalyticsKt;

  public PinModule_ProvidePinAnalyticsFactory(Provider<MailAnalytics> mailAnalytics, Provider<MailAnalyticsKt> mailAnalyticsKt) {
    this.mailAnalytics = mailAnalytics;
    this.mailAnalyticsKt = mailAnalyticsKt;
  }

  public static PinModule_ProvidePinAnalyticsFactory create(Provider<MailAnalytics> mailAnalytics, Provider<MailAnalyticsKt> mailAnalyticsKt) {
    return new PinModule_ProvidePinAnalyticsFactory(mailAnalytics, mailAnalyticsKt);
  }

  @Override
  public PinAnalytics get() {
    // Both values are fetched on each call. If the first provider throws, the second is never
    // resolved.
    return providePinAnalytics(mailAnalytics.get(), mailAnalyticsKt.get());
  }

  public static PinAnalytics providePinAnalytics(MailAnalytics mailAnalytics,
      MailAnalyticsKt mailAnalyticsKt) {
    return Preconditions.checkNotNullFromProvides(PinModule.INSTANCE.providePinAnalytics(mailAnalytics, mailAnalyticsKt));
  }
}
