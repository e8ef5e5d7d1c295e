/*
 * Dagger members injector for SlideStackActivity. Each static method assigns one dependency
 * straight to its field, so those fields cannot be private. The instance method performs no
 * injection itself.
 */
package ru.pelraro.ui;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.util.AccessibilityViewManager;

@DaggerGenerated
@QualifierMetadata
public final class SlideStackActivity_MembersInjector implements MembersInjector<SlideStackActivity> {
  @Override
  public void injectMembers(SlideStackActivity instance) {
    // Fields are set through the static inject methods below.
  }

  @InjectedFieldSignature("ru.pelraro.ui.SlideStackActivity.accessibilityViewManager")
  public static void injectAccessibilityViewManager(SlideStackActivity instance,
      AccessibilityViewManager accessibilityViewManager) {
    // A plain field assignment; no null check is made.
    instance.accessibilityViewManager = accessibilityViewManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.SlideStackActivity.appMetricsTrackerProvider")
  public static void injectAppMetricsTrackerProvider(SlideStackActivity instance,
      Lazy<AppMetricsTracker> appMetricsTrackerProvider) {
    // Stores a dagger Lazy, so the AppMetricsTracker is created on its first get() call, not here.
    instance.appMetricsTrackerProvider = appMetricsTrackerProvider;
  }

  @InjectedFieldSignature("ru.pelraro.ui.SlideStackActivity.consentManager")
  public static void injectConsentManager(SlideStackActivity instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
