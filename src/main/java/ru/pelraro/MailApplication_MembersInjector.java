/*
 * Fills the dependency fields of an already constructed MailApplication. A caller gets an injector
 * from create with four providers, then calls injectMembers once per application instance.
 * injectMembers sets each field through its own static helper, and other code can call a helper
 * directly to set a single field. Three dependencies are resolved at injection time, while the
 * startup manager is handed over as its provider.
 */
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

@DaggerGenerated
@QualifierMetadata
public final class MailApplication_MembersInjector implements MembersInjector<MailApplication> {
  /**
   * Kept as a provider rather than a resolved value; injectMembers passes it on unchanged.
   */
  private final javax.inject.Provider<AppStartupManager> appStartupManagerProvider;
  private final javax.inject.Provider<MailResources> mMailResourcesProvider;
  private final javax.inject.Provider<StringResourcesReplacer> mStringResourcesReplacerProvider;
  private final javax.inject.Provider<SafetyDependenciesProvider> mSafetyDependenciesProvider;

  private MailApplication_MembersInjector(javax.inject.Provider<AppStartupManager> appStartupManagerProvider, javax.inject.Provider<MailResources> mMailResourcesProvider, javax.inject.Provider<StringResourcesReplacer> mStringResourcesReplacerProvider, javax.inject.Provider<SafetyDependenciesProvider> mSafetyDependenciesProvider) {
    this.appStartupManagerProvider = appStartupManagerProvider;
    this.mMailResourcesProvider = mMailResourcesProvider;
    this.mStringResourcesReplacerProvider = mStringResourcesReplacerProvider;
    this.mSafetyDependenciesProvider = mSafetyDependenciesProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain an injector; it only stores the
   * four providers and resolves nothing yet.
   */
  public static dagger.MembersInjector<MailApplication> create(javax.inject.Provider<AppStartupManager> appStartupManagerProvider, javax.inject.Provider<MailResources> mMailResourcesProvider, javax.inject.Provider<StringResourcesReplacer> mStringResourcesReplacerProvider, javax.inject.Provider<SafetyDependenciesProvider> mSafetyDependenciesProvider) {
    return new MailApplication_MembersInjector(appStartupManagerProvider, mMailResourcesProvider, mStringResourcesReplacerProvider, mSafetyDependenciesProvider);
  }

  @Override
  public void injectMembers(MailApplication instance) {
    // Passes the provider itself, not get(), so AppStartupManager is not created here and
    // MailApplication decides when, or whether, to resolve it.
    injectAppStartupManagerProvider(instance, appStartupManagerProvider);
    // Each of these three get() calls resolves its dependency now, in this order; if one throws,
    // the later fields stay unset.
    injectMMailResources(instance, mMailResourcesProvider.get());
    injectMStringResourcesReplacer(instance, mStringResourcesReplacerProvider.get());
    injectMSafetyDependenciesProvider(instance, mSafetyDependenciesProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.MailApplication.appStartupManagerProvider")
  public static void injectAppStartupManagerProvider(MailApplication instance,
      Provider<AppStartupManager> appStartupManagerProvider) {
    // The field is assigned directly, so MailApplication must keep these fields non-private and
    // reachable from this package.
    instance.appStartupManagerProvider = appStartupManagerProvider;
  }

  @InjectedFieldSignature("ru.pelraro.MailApplication.mMailResources")
  public static void injectMMailResources(MailApplication instance, MailResources mMailResources) {
    instance.mMailResources = mMailResources;
  }

  @InjectedFieldSignature("ru.pelraro.MailApplication.mStringResourcesReplacer")
  public static void injectMStringResourcesReplacer(MailApplication instance,
      StringResourcesReplacer mStringResourcesReplacer) {
    instance.mStringResourcesReplacer = mStringResourcesReplacer;
  }

  @InjectedFieldSignature("ru.pelraro.MailApplication.mSafetyDependenciesProvider")
  public static void injectMSafetyDependenciesProvider(MailApplication instance,
      SafetyDependenciesProvider mSafetyDependenciesProvider) {
    instance.mSafetyDependenciesProvider = mSafetyDependenciesProvider;
  }
}
