package ru.pelraro.dependencies;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for NotificationManagerCompat. No instance is held, so every get() goes through
 * the module.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ViewModelModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private Provider<Context> contextProvider;

  public ViewModelModule_ProvideNotificationManagerCompatFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ViewModelModule_ProvideNotificationManagerCompatFactory create(Provider<Context> contextProvider) {
    return new ViewModelModule_ProvideNotificationManagerCompatFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(Context context) {
    // A null result from the module becomes a NullPointerException instead of a null return.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideNotificationManagerCompat(context));
  }

  @Override
  public NotificationManagerCompat get() {
    // Fetches the Context from its provider each time.
    return provideNotificationManagerCompat(contextProvider.get());
  }
}
