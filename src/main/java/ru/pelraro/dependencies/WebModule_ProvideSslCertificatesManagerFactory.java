/*
 * Supplies an SSLCertificatesManager to Dagger by passing a Context from an injected provider to
 * the WebModule singleton's provide method. This class caches nothing, so each get() call fetches
 * a fresh Context and returns whatever the module method builds.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * Builds an SSLCertificatesManager from a Context. The static method name uses SSL, while the
 * module method uses Ssl.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WebModule_ProvideSslCertificatesManagerFactory implements Factory<SSLCertificatesManager> {
  /**
   * The Context is not read at construction; it is taken from this provider only when get() runs.
   */
  private Provider<Context> context;

  public WebModule_ProvideSslCertificatesManagerFactory(Provider<Context> context) {
    this.context = context;
  }

  public static WebModule_ProvideSslCertificatesManagerFactory create(Provider<Context> context) {
    return new WebModule_ProvideSslCertificatesManagerFactory(context);
  }

  @Override
  public SSLCertificatesManager get() {
    return provideSslCertificatesManager(context.get());
  }

  public static SSLCertificatesManager provideSslCertificatesManager(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null manager.
    return Preconditions.checkNotNullFromProvides(WebModule.INSTANCE.provideSslCertificatesManager(context));
  }
}
