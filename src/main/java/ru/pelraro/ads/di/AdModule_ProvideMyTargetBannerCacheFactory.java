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
public final class AdModule_ProvideMyTargetBannerCacheFactory implements Factory<MyTargetBannerCache> {
  private AdModule module;

  public AdModule_ProvideMyTargetBannerCacheFactory(AdModule module) {
    this.module = module;
  }

  public static AdModule_ProvideMyTargetBannerCacheFactory create(AdModule module) {
    return new AdModule_ProvideMyTargetBannerCacheFactory(module);
  }

  @Override
  public MyTargetBannerCache get() {
    // The method is named provideMyTargetBannerCache here, but the module method it calls is
    // provideMyTargetBannerCache.
    return provideMyTargetBannerCache(module);
  }

  public static MyTargetBannerCache provideMyTargetBannerCache(AdModule instance) {
    // The result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMyTargetBannerCache());
  }
}
