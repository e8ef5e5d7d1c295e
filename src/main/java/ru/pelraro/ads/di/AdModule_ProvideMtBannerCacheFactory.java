package ru.pelraro.ads.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache;

/**
 * Generated factory for the MyTarget banner cache binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideMtBannerCacheFactory implements Factory<MyTargetBannerCache> {
  private AdModule module;

  public AdModule_ProvideMtBannerCacheFactory(AdModule module) {
    this.module = module;
  }

  public static AdModule_ProvideMtBannerCacheFactory create(AdModule module) {
    return new AdModule_ProvideMtBannerCacheFactory(module);
  }

  @Override
  public MyTargetBannerCache get() {
    // The method is named provideMtBannerCache here, but the module method it calls is
    // provideMyTargetBannerCache.
    return proxyProvideMtBannerCache(module);
  }

  public static MyTargetBannerCache proxyProvideMtBannerCache(AdModule instance) {
    // The result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMyTargetBannerCache());
  }
}
