/*
 * Builds StringResourcesReplacerImpl instances for dependency injection from two providers, one
 * for the application Context and one for ResourceMemcache. get() asks both providers for a value
 * on every call and passes them to newInstance, so nothing is cached here and each call yields a
 * new replacer.
 */
package ru.pelraro.data.cache;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StringResourcesReplacerImpl_Factory implements Factory<StringResourcesReplacerImpl> {
  private Provider<Context> contextProvider;

  private Provider<ResourceMemcache> memcacheProvider;

  public StringResourcesReplacerImpl_Factory(Provider<Context> contextProvider, Provider<ResourceMemcache> memcacheProvider) {
    this.contextProvider = contextProvider;
    this.memcacheProvider = memcacheProvider;
  }

  public static StringResourcesReplacerImpl_Factory create(Provider<Context> contextProvider, Provider<ResourceMemcache> memcacheProvider) {
    return new StringResourcesReplacerImpl_Factory(contextProvider, memcacheProvider);
  }

  // Lets callers that already hold a Context and a memcache build the replacer without going
  // through providers.
  public static StringResourcesReplacerImpl newInstance(Context context,
      ResourceMemcache memcache) {
    return new StringResourcesReplacerImpl(context, memcache);
  }

  @Override
  public StringResourcesReplacerImpl get() {
    return newInstance(contextProvider.get(), memcacheProvider.get());
  }
}
