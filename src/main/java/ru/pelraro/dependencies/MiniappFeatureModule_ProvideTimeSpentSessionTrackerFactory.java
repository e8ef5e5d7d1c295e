/*
 * Supplies a TimeSpentSessionTracker. It resolves a TimeSpentTrackerStorage, passes it to
 * MiniappFeatureModule.INSTANCE.provideTimeSpentSessionTracker and returns the result after a
 * non-null check.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;
import ru.pelraro.timespent.tracker.TimeSpentSessionTracker;

/**
 * The metadata records the qualifier ru.pelraro.miniapp.di.Miniapp for this binding, so the
 * tracker or its storage is matched by that qualifier and not by type alone.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.miniapp.di.Miniapp")
@DaggerGenerated
public final class MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory implements Factory<TimeSpentSessionTracker> {
  private Provider<TimeSpentTrackerStorage> timeSpentTrackerStorage;

  public MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory(Provider<TimeSpentTrackerStorage> timeSpentTrackerStorage) {
    this.timeSpentTrackerStorage = timeSpentTrackerStorage;
  }

  public static MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory create(Provider<TimeSpentTrackerStorage> timeSpentTrackerStorage) {
    return new MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory(timeSpentTrackerStorage);
  }

  /**
   * The storage is resolved first, then the module method runs again on every get(), so each
   * request reaches the module afresh.
   */
  @Override
  public TimeSpentSessionTracker get() {
    return provideTimeSpentSessionTracker(timeSpentTrackerStorage.get());
  }

  public static TimeSpentSessionTracker provideTimeSpentSessionTracker(
      TimeSpentTrackerStorage timeSpentTrackerStorage) {
    return Preconditions.checkNotNullFromProvides(MiniappFeatureModule.INSTANCE.provideTimeSpentSessionTracker(timeSpentTrackerStorage));
  }
}
