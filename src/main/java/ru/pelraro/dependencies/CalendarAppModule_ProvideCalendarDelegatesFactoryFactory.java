/*
 * Assembles a CalendarDelegatesFactory from three inputs, an ImageLoaderRepository, a
 * ConfigurationRepository and a portal Logger, by passing them to
 * CalendarAppModule.provideCalendarDelegatesFactory. The image repository can come from the
 * BaseModule image loader repository factory and the logger from the PortalLogger binding. One
 * get() here may therefore set off those factories first.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.portal.app.adapter.logger.Logger;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;

/**
 * The qualifier entry that follows applies to the Logger input, which is the portal adapter Logger
 * type, not the util logger.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.PortalLogger")
@DaggerGenerated
public final class CalendarAppModule_ProvideCalendarDelegatesFactoryFactory implements Factory<CalendarDelegatesFactory> {
  private Provider<ImageLoaderRepository> imageLoaderRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<Logger> loggerProvider;

  public CalendarAppModule_ProvideCalendarDelegatesFactoryFactory(Provider<ImageLoaderRepository> imageLoaderRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Logger> loggerProvider) {
    this.imageLoaderRepositoryProvider = imageLoaderRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static CalendarAppModule_ProvideCalendarDelegatesFactoryFactory create(Provider<ImageLoaderRepository> imageLoaderRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Logger> loggerProvider) {
    return new CalendarAppModule_ProvideCalendarDelegatesFactoryFactory(imageLoaderRepositoryProvider, configurationRepositoryProvider, loggerProvider);
  }

  public static CalendarDelegatesFactory provideCalendarDelegatesFactory(
      ImageLoaderRepository imageLoaderRepository, ConfigurationRepository configurationRepository,
      Logger logger) {
    // A null return turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CalendarAppModule.INSTANCE.provideCalendarDelegatesFactory(imageLoaderRepository, configurationRepository, logger));
  }

  @Override
  public CalendarDelegatesFactory get() {
    // Arguments are resolved left to right: image repository, then configuration repository, then
    // logger. A failure in any provider aborts before the module method runs.
    return provideCalendarDelegatesFactory(imageLoaderRepositoryProvider.get(), configurationRepositoryProvider.get(), loggerProvider.get());
  }
}
