/*
 * Sets the background setter and error reporter fields of a PinChangeActivity from their
 * providers. Each injectMembers call asks each provider for an instance and assigns it through a
 * static setter, and those setters can also be called on their own.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.background.BackgroundSetter;
import ru.pelraro.uikit.reporter.ErrorReporter;

@QualifierMetadata
@DaggerGenerated
public final class PinChangeActivity_MembersInjector implements MembersInjector<PinChangeActivity> {
  private final Provider<BackgroundSetter> backgroundSetterProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public PinChangeActivity_MembersInjector(Provider<BackgroundSetter> backgroundSetterProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.backgroundSetterProvider = backgroundSetterProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public void injectMembers(PinChangeActivity instance) {
    // Every call asks the providers again, and how the binding is scoped decides whether the same
    // object comes back.
    injectBackgroundSetter(instance, backgroundSetterProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinChangeActivity.backgroundSetter")
  public static void injectBackgroundSetter(PinChangeActivity instance,
      BackgroundSetter backgroundSetter) {
    instance.backgroundSetter = backgroundSetter;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinChangeActivity.errorReporter")
  public static void injectErrorReporter(PinChangeActivity instance, ErrorReporter errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
