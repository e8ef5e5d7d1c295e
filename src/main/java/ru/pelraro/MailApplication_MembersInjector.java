package ru.pelraro;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.data.cache.MailResources;
import ru.pelraro.data.cache.StringResourcesReplacer;
import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Dagger-generated injector that writes the application's injected fields directly, so those
 * fields must stay non-private and keep their names for these assignments to compile.
 */
@DaggerGenerated
@QualifierMetadata
public final class MailApplication_MembersInjector implements MembersInjector<MailApplication> {
  @InjectedFieldSignature
  public static void injectAppStartupManagerProvider(MailApplication instance,
      Provider<AppStartupManager> appStartupManagerProvider) {
    // Stores the provider itself, not an instance, so the startup manager is created only when the
    // application calls get on it.
    instance.appStartupManagerProvider = appStartupManagerProvider;
  }

  @InjectedFieldSignature
  public static void injectMMailResources(MailApplication instance, MailResources mMailResources) {
    // Plain field write with no null check; whatever the graph supplies is stored as is.
    instance.mMailResources = mMailResources;
  }

  @InjectedFieldSignature
  public static void injectMStringResourcesReplacer(MailApplication instance,
      StringResourcesReplacer mStringResourcesReplacer) {
    instance.mStringResourcesReplacer = mStringResourcesReplacer;
  }

  @InjectedFieldSignature
  public static void injectMSafetyDependenciesProvider(MailApplication instance,
      SafetyDependenciesProvider mSafetyDependenciesProvider) {
    instance.mSafetyDependenciesProvider = mSafetyDependenciesProvider;
  }
}
