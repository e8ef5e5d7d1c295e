/*
 * Dagger members injector that fills BaseMailActivity's four @Inject fields. The constructor
 * stores one Provider per field. injectMembers calls get() on each provider once and passes the
 * value to a static method that writes the matching package-private field. The static methods can
 * also be called on their own, and each @InjectedFieldSignature names the field it writes.
 */
package ru.pelraro.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@QualifierMetadata
@DaggerGenerated
public final class BaseMailActivity_MembersInjector implements MembersInjector<BaseMailActivity> {
  /**
   * One provider per injected field. Whether get() returns a shared or a fresh instance depends on
   * how each binding is scoped.
   */
  private final Provider<SSLCertificatesManager> sslCertificatesManagerProvider;

  private final Provider<DeeplinkInteractor> deeplinkInteractorProvider;

  private final Provider<UniversalLinkManager> universalLinkManagerProvider;

  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  /**
   * Providers are kept rather than resolved here, so no dependency is obtained until injectMembers
   * runs.
   */
  public BaseMailActivity_MembersInjector(Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<DeeplinkInteractor> deeplinkInteractorProvider,
      Provider<UniversalLinkManager> universalLinkManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
    this.deeplinkInteractorProvider = deeplinkInteractorProvider;
    this.universalLinkManagerProvider = universalLinkManagerProvider;
    this.authOperationExecutorProvider = authOperationExecutorProvider;
  }

  @Override
  public void injectMembers(BaseMailActivity instance) {
    injectSslCertificatesManager(instance, sslCertificatesManagerProvider.get());
    injectDeeplinkInteractor(instance, deeplinkInteractorProvider.get());
    injectUniversalLinkManager(instance, universalLinkManagerProvider.get());
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.sslCertificatesManager")
  public static void injectSslCertificatesManager(BaseMailActivity instance,
      SSLCertificatesManager sslCertificatesManager) {
    instance.sslCertificatesManager = sslCertificatesManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.deeplinkInteractor")
  public static void injectDeeplinkInteractor(BaseMailActivity instance,
      DeeplinkInteractor deeplinkInteractor) {
    instance.deeplinkInteractor = deeplinkInteractor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.universalLinkManager")
  public static void injectUniversalLinkManager(BaseMailActivity instance,
      UniversalLinkManager universalLinkManager) {
    instance.universalLinkManager = universalLinkManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.authOperationExecutor")
  public static void injectAuthOperationExecutor(BaseMailActivity instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }
}
