/*
 * Wraps WebModule.provideCookieKitFactory as a Dagger factory with no inputs; create() returns one
 * shared instance and get() calls the module afresh each time, failing with a NullPointerException
 * if it yields null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebModule_ProvideCookieKitFactoryFactory implements Factory<CookieKitFactory> {

  public static WebModule_ProvideCookieKitFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CookieKitFactory get() {
    return provideCookieKitFactory();
  }

  public static CookieKitFactory provideCookieKitFactory() {
    return Preconditions.checkNotNullFromProvides(WebModule.INSTANCE.provideCookieKitFactory());
  }

  /**
   * The holder class is loaded on first use of create(), building the single factory lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final WebModule_ProvideCookieKitFactoryFactory INSTANCE = new WebModule_ProvideCookieKitFactoryFactory();
  }
}
