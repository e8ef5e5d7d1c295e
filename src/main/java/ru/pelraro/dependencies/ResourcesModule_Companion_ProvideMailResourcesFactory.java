/*
 * Builds MailResources from an Application, a ResourceMemcache and a StringResourcesReplacer.
 * get() resolves the three providers in that order and passes them to provideMailResources, then
 * rejects a null result. The module method is reached through ResourcesModule.Companion, not
 * through an INSTANCE field as in the other modules.
 */
package ru.pelraro.dependencies;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.data.cache.MailResources;
import ru.pelraro.data.cache.ResourceMemcache;
import ru.pelraro.data.cache.StringResourcesReplacer;

/**
 * Unlike the Context-based factories, this one takes an Application directly and records no
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResourcesModule_Companion_ProvideMailResourcesFactory implements Factory<MailResources> {
  private Provider<Application> application;

  private Provider<ResourceMemcache> resourceMemcache;

  private Provider<StringResourcesReplacer> stringResourcesReplacer;

  /**
   * Only stores the three providers. None is resolved until get() runs.
   */
  public ResourcesModule_Companion_ProvideMailResourcesFactory(Provider<Application> application, Provider<ResourceMemcache> resourceMemcache, Provider<StringResourcesReplacer> stringResourcesReplacer) {
    this.application = application;
    this.resourceMemcache = resourceMemcache;
    this.stringResourcesReplacer = stringResourcesReplacer;
  }

  public static ResourcesModule_Companion_ProvideMailResourcesFactory create(Provider<Application> application, Provider<ResourceMemcache> resourceMemcache, Provider<StringResourcesReplacer> stringResourcesReplacer) {
    return new ResourcesModule_Companion_ProvideMailResourcesFactory(application, resourceMemcache, stringResourcesReplacer);
  }

  @Override
  public MailResources get() {
    // The Application is resolved first, then the memcache, then the replacer. All three are
    // fetched again on every call.
    return provideMailResources(application.get(), resourceMemcache.get(), stringResourcesReplacer.get());
  }

  public static MailResources provideMailResources(Application application,
      ResourceMemcache resourceMemcache, StringResourcesReplacer stringResourcesReplacer) {
    // A null from the companion method raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.provideMailResources(application, resourceMemcache, stringResourcesReplacer));
  }
}
