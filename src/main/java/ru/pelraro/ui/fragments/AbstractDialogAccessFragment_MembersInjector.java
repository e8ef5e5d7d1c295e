/*
 * Dagger members injector that fills the authOperationExecutor field of an
 * AbstractDialogAccessFragment. create stores the provider. Each injectMembers call asks the
 * provider for an instance and passes it to the static setter, which callers can also use directly
 * with their own value.
 */
package ru.pelraro.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.logic.profile.AuthOperationExecutor;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbstractDialogAccessFragment_MembersInjector implements MembersInjector<AbstractDialogAccessFragment> {
  private final javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider;

  private AbstractDialogAccessFragment_MembersInjector(javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
  }

  public static dagger.MembersInjector<AbstractDialogAccessFragment> create(javax.inject.Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    return new AbstractDialogAccessFragment_MembersInjector(authOperationExecutorProvider);
  }

  @Override
  public void injectMembers(AbstractDialogAccessFragment instance) {
    // Calls get on every injection. Whether instances are shared across fragments depends on how
    // the provider's binding is scoped.
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.AbstractDialogAccessFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractDialogAccessFragment instance,
      AuthOperationExecutor authOperationExecutor) {
    // Assigns the field directly, so the field must stay visible to this class in the same
    // package.
    instance.authOperationExecutor = authOperationExecutor;
  }
}
