/*
 * Injects the single errorReporter2 field of SetPinConfirmFragment. Each injectMembers call takes
 * a fresh value from the provider and assigns it through the static setter.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.uikit.reporter.ErrorReporter;

@QualifierMetadata
@DaggerGenerated
public final class SetPinConfirmFragment_MembersInjector implements MembersInjector<SetPinConfirmFragment> {
  private final Provider<ErrorReporter> errorReporterProvider;

  public SetPinConfirmFragment_MembersInjector(Provider<ErrorReporter> errorReporterProvider) {
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public void injectMembers(SetPinConfirmFragment instance) {
    injectErrorReporter2(instance, errorReporterProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.SetPinConfirmFragment.errorReporter2")
  public static void injectErrorReporter2(SetPinConfirmFragment instance,
      ErrorReporter errorReporter2) {
    instance.errorReporter2 = errorReporter2;
  }
}
