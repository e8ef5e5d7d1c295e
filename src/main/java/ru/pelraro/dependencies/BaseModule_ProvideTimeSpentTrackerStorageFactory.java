/*
 * Produces a TimeSpentTrackerStorage from the application Context via
 * BaseModule.provideTimeSpentTrackerStorage. No scope is recorded for this binding, and get()
 * holds no instance, so each call resolves the Context and calls the module method anew.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideTimeSpentTrackerStorageFactory
    implements Factory<TimeSpentTrackerStorage> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideTimeSpentTrackerStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideTimeSpentTrackerStorageFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideTimeSpentTrackerStorageFactory(contextProvider);
  }

  public static TimeSpentTrackerStorage provideTimeSpentTrackerStorage(Context context) {
    // A NullPointerException is raised here if the module returns null.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideTimeSpentTrackerStorage(context));
  }

  @Override
  public TimeSpentTrackerStorage get() {
    return provideTimeSpentTrackerStorage(contextProvider.get());
  }
}
