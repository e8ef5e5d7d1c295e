/*
 * Dagger members injector that fills the deeplinkInteractor field of an
 * AbstractWebViewHandlerFragment. create stores the provider. Each injectMembers call asks the
 * provider for an instance and passes it to the static setter, which callers can also use directly
 * with their own value.
 */
package ru.pelraro.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.deeplink.DeeplinkInteractor;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbstractWebViewHandlerFragment_MembersInjector implements MembersInjector<AbstractWebViewHandlerFragment> {
  private final javax.inject.Provider<DeeplinkInteractor> deeplinkInteractorProvider;

  private AbstractWebViewHandlerFragment_MembersInjector(javax.inject.Provider<DeeplinkInteractor> deeplinkInteractorProvider) {
    this.deeplinkInteractorProvider = deeplinkInteractorProvider;
  }

  public static dagger.MembersInjector<AbstractWebViewHandlerFragment> create(javax.inject.Provider<DeeplinkInteractor> deeplinkInteractorProvider) {
    return new AbstractWebViewHandlerFragment_MembersInjector(deeplinkInteractorProvider);
  }

  @Override
  public void injectMembers(AbstractWebViewHandlerFragment instance) {
    // Calls get on every injection. Whether instances are shared depends on how the provider's
    // binding is scoped.
    injectDeeplinkInteractor(instance, deeplinkInteractorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment.deeplinkInteractor")
  public static void injectDeeplinkInteractor(AbstractWebViewHandlerFragment instance,
      DeeplinkInteractor deeplinkInteractor) {
    // Assigns the package-private field directly, so this class must stay in the fragment's
    // package.
    instance.deeplinkInteractor = deeplinkInteractor;
  }
}
