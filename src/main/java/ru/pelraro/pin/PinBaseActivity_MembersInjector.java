/*
 * Fills the repository and navigator fields of a PinBaseActivity from two providers. Each
 * injectMembers call takes one object from each provider and passes it to the matching static
 * setter, repository first and then navigator.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PinBaseActivity_MembersInjector implements MembersInjector<PinBaseActivity> {
  private final Provider<PinDataRepository> repositoryProvider;

  private final Provider<PinNavigator> navigatorProvider;

  public PinBaseActivity_MembersInjector(Provider<PinDataRepository> repositoryProvider,
      Provider<PinNavigator> navigatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PinBaseActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinBaseActivity.repository")
  public static void injectRepository(PinBaseActivity instance, PinDataRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinBaseActivity.navigator")
  public static void injectNavigator(PinBaseActivity instance, PinNavigator navigator) {
    instance.navigator = navigator;
  }
}
