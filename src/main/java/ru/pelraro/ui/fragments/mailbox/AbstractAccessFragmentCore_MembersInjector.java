/*
 * Injects the two @Inject fields of AbstractAccessFragmentCore. It holds a provider for the auth
 * operation executor and one for the go-to action handler, and injectMembers writes one value from
 * each into a fragment instance. The static helpers assign the package-private fields directly,
 * which works because they live in the same package as the fragment.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;

@DaggerGenerated
@QualifierMetadata
public final class AbstractAccessFragmentCore_MembersInjector implements MembersInjector<AbstractAccessFragmentCore> {
  private javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider;
  private javax.inject.Provider<GoToActionInMailsListHandler> goToActionHandlerProvider;

  /**
   * Reached only through create, which binds the two providers used for every later injection.
   */
  private AbstractAccessFragmentCore_MembersInjector(javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider, javax.inject.Provider<GoToActionInMailsListHandler> goToActionHandlerProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.goToActionHandlerProvider = goToActionHandlerProvider;
  }

  public static dagger.MembersInjector<AbstractAccessFragmentCore> create(javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider, javax.inject.Provider<GoToActionInMailsListHandler> goToActionHandlerProvider) {
    return new AbstractAccessFragmentCore_MembersInjector(authOperationExecutorProvider, goToActionHandlerProvider);
  }

  @Override
  public void injectMembers(AbstractAccessFragmentCore instance) {
    // Each call asks the providers again; whether the same object is returned depends on how the
    // provider is scoped.
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectGoToActionHandler(instance, goToActionHandlerProvider.get());
  }

  public AbstractAccessFragmentCore_MembersInjector() {
  }

  /**
   * The annotation names the exact fragment field this helper writes to.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractAccessFragmentCore instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore.goToActionHandler")
  public static void injectGoToActionHandler(AbstractAccessFragmentCore instance,
      GoToActionInMailsListHandler goToActionHandler) {
    instance.goToActionHandler = goToActionHandler;
  }
}
