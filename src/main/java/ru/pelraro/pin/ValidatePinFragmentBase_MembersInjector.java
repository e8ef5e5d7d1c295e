/*
 * Provides the repository, error reporter and validation service fields of a
 * ValidatePinFragmentBase. The constructor keeps three providers, and injectMembers resolves each
 * once per call and stores the results in that order through static setters. The setter names
 * differ from two of the fields they fill, dataRepository and pinValidationService.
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
public final class ValidatePinFragmentBase_MembersInjector implements MembersInjector<ValidatePinFragmentBase> {
  /**
   * This provider feeds the dataRepository field, not a field named repository.
   */
  private final Provider<PinDataRepository> repositoryProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Resolved only when injectMembers is called, not when the injector is constructed.
   */
  private final Provider<PinValidationService> validationServiceProvider;

  public ValidatePinFragmentBase_MembersInjector(Provider<PinDataRepository> repositoryProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<PinValidationService> validationServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.validationServiceProvider = validationServiceProvider;
  }

  @Override
  public void injectMembers(ValidatePinFragmentBase instance) {
    injectDataRepository(instance, repositoryProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
    injectPinValidationService(instance, validationServiceProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.ValidatePinFragmentBase.dataRepository")
  public static void injectDataRepository(ValidatePinFragmentBase instance,
      PinDataRepository repository) {
    instance.dataRepository = repository;
  }

  @InjectedFieldSignature("ru.pelraro.pin.ValidatePinFragmentBase.errorReporter")
  public static void injectErrorReporter(ValidatePinFragmentBase instance,
      ErrorReporter errorReporter) {
    instance.errorReporter = errorReporter;
  }

  @InjectedFieldSignature("ru.pelraro.pin.ValidatePinFragmentBase.pinValidationService")
  public static void injectPinValidationService(ValidatePinFragmentBase instance,
      PinValidationService pinValidationService) {
    instance.pinValidationService = pinValidationService;
  }
}
