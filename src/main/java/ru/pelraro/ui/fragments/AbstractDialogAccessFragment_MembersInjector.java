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
  @InjectedFieldSignature("ru.pelraro.ui.fragments.AbstractDialogAccessFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractDialogAccessFragment instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }
}
