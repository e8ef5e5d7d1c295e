/*
 * Builds DeleteAccountViewModel instances from two providers, one for the interactor and one for
 * the coroutine executor. get() pulls a value from each provider on every call and passes both to
 * newInstance, so each call yields a new view model. newInstance can also be used directly when
 * both arguments are already at hand.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.interactor.AccessCoroutineExecutor;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "cast","KotlinInternal","KotlinInternalInJava"
})
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private Provider<DeleteAccountInteractor> interactorProvider;

  private Provider<AccessCoroutineExecutor> executorProvider;

  public DeleteAccountViewModel_Factory(Provider<DeleteAccountInteractor> interactorProvider, Provider<AccessCoroutineExecutor> executorProvider) {
    this.interactorProvider = interactorProvider;
    this.executorProvider = executorProvider;
  }

  public static DeleteAccountViewModel_Factory create(Provider<DeleteAccountInteractor> interactorProvider, Provider<AccessCoroutineExecutor> executorProvider) {
    return new DeleteAccountViewModel_Factory(interactorProvider, executorProvider);
  }

  @Override
  public DeleteAccountViewModel get() {
    return newInstance(interactorProvider.get(), executorProvider.get());
  }

  public static DeleteAccountViewModel newInstance(DeleteAccountInteractor interactor,
      AccessCoroutineExecutor executor) {
    return new DeleteAccountViewModel(interactor, executor);
  }
}
