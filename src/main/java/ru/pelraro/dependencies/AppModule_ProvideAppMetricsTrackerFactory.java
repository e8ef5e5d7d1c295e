/*
 * Dagger factory for AppMetricsTracker. Each get() takes the Context bound under Hilt's
 * ApplicationContext qualifier and forwards it through the static provide method to
 * AppModule.INSTANCE. No instance is kept here, so repeated get() calls reach the module each
 * time.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAppMetricsTrackerFactory implements Factory<AppMetricsTracker> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideAppMetricsTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideAppMetricsTrackerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppMetricsTrackerFactory(contextProvider);
  }

  /**
   * No Preconditions.checkNotNullFromProvides wrapper here, so a null tracker from the module reaches the caller;
   * injection sites must accept null.
   */
  @Nullable
  public static AppMetricsTracker provideAppMetricsTracker(Context context) {
    return AppModule.INSTANCE.provideAppMetricsTracker(context);
  }

  @Override
  @Nullable
  public AppMetricsTracker get() {
    // Marked @Nullable like the static method, so callers of get() see exactly what the module
    // returned.
    return provideAppMetricsTracker(contextProvider.get());
  }
}
