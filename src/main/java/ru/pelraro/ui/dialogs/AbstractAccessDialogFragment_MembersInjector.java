/*
 * Dagger members injector for AbstractAccessDialogFragment. It keeps a provider of
 * AuthOperationExecutor, and each injectMembers call fetches one instance and assigns it to the
 * fragment's authOperationExecutor field.
 */
package ru.pelraro.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.profile.AuthOperationExecutor;

@QualifierMetadata
@DaggerGenerated
public final class AbstractAccessDialogFragment_MembersInjector implements MembersInjector<AbstractAccessDialogFragment> {
  /**
   * get() is called on every injection, so whether fragments share one executor depends on how the
   * binding is scoped.
   */
  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  public AbstractAccessDialogFragment_MembersInjector(Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
  }

  @Override
  public void injectMembers(AbstractAccessDialogFragment instance) {
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.dialogs.AbstractAccessDialogFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractAccessDialogFragment instance,
      AuthOperationExecutor authOperationExecutor) {
    // The assignment is direct, so the field must stay non-private and in the same package as this
    // class.
    instance.authOperationExecutor = authOperationExecutor;
  }
}
