/*
 * Builds a PushPromoInteractor from a Context, a NotificationManagerCompat and SharedPreferences.
 * The providers are saved at construction and read only inside get(), in that order. The values go
 * to ViewModelModule.INSTANCE.providePushPromoInteractor, and a null result is rejected with a
 * NullPointerException. The factory stores nothing else, so each call repeats the lookups and the
 * module call.
 */
package ru.pelraro.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractor;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ViewModelModule_ProvidePushPromoInteractorFactory implements Factory<PushPromoInteractor> {
  private Provider<Context> contextProvider;

  private Provider<NotificationManagerCompat> notificationManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  public ViewModelModule_ProvidePushPromoInteractorFactory(Provider<Context> contextProvider, Provider<NotificationManagerCompat> notificationManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static ViewModelModule_ProvidePushPromoInteractorFactory create(Provider<Context> contextProvider, Provider<NotificationManagerCompat> notificationManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ViewModelModule_ProvidePushPromoInteractorFactory(contextProvider, notificationManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static entry taking the three objects directly; they must follow the module's order of
   * context, notification manager, preferences.
   */
  public static PushPromoInteractor providePushPromoInteractor(Context context,
      NotificationManagerCompat notificationManager, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providePushPromoInteractor(context, notificationManager, sharedPreferences));
  }

  @Override
  public PushPromoInteractor get() {
    // If the context provider throws, the notification and preference providers are never read,
    // because Java evaluates the arguments left to right.
    return providePushPromoInteractor(contextProvider.get(), notificationManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
