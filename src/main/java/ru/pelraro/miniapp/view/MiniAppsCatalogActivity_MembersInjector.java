/*
 * Sets the @Miniapp-qualified TimeSpentSessionTracker field on a MiniAppsCatalogActivity, taking
 * the value from a Provider supplied at construction.
 */
package ru.pelraro.miniapp.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.miniapp.di.Miniapp;
import ru.pelraro.timespent.tracker.TimeSpentSessionTracker;

/**
 * A {@link MembersInjector} for {@link MiniAppsCatalogActivity}
 */
@QualifierMetadata
@DaggerGenerated
public final class MiniAppsCatalogActivity_MembersInjector implements MembersInjector<MiniAppsCatalogActivity> {
  private final Provider<TimeSpentSessionTracker> timeSpentSessionTrackerProvider;

  public MiniAppsCatalogActivity_MembersInjector(
      Provider<TimeSpentSessionTracker> timeSpentSessionTrackerProvider) {
    this.timeSpentSessionTrackerProvider = timeSpentSessionTrackerProvider;
  }

  @Override
  public void injectMembers(MiniAppsCatalogActivity miniAppsCatalogActivity) {
    // Calls get() on every injection, so whether each activity gets a shared or a new tracker
    // depends on the provider's binding scope.
    injectTimeSpentSessionTracker(miniAppsCatalogActivity, timeSpentSessionTrackerProvider.get());
  }

  /**
   * Injects the {@code ru.pelraro.miniapp.view.MiniAppsCatalogActivity.timeSpentSessionTracker}
   * injected field.
   */
  @InjectedFieldSignature("ru.pelraro.miniapp.view.MiniAppsCatalogActivity.timeSpentSessionTracker")
  @Miniapp
  public static void injectTimeSpentSessionTracker(MiniAppsCatalogActivity instance,
      TimeSpentSessionTracker timeSpentSessionTracker) {
    // A plain field write from a static method, so the field must be visible in this package;
    // neither argument is checked for null.
    instance.timeSpentSessionTracker = timeSpentSessionTracker;
  }
}
