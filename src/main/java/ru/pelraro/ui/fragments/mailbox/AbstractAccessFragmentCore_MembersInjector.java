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
  public AbstractAccessFragmentCore_MembersInjector() {
  }

  /**
   * Writes authOperationExecutor, which onAttach then passes into the interactor factory.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractAccessFragmentCore instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }

  /**
   * Writes goToActionHandler, which getGoToActionHandler exposes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore.goToActionHandler")
  public static void injectGoToActionHandler(AbstractAccessFragmentCore instance,
      GoToActionInMailsListHandler goToActionHandler) {
    instance.goToActionHandler = goToActionHandler;
  }
}
