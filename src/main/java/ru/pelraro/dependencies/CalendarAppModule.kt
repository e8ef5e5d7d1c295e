/*
 * Binds the calendar plate delegate factory as a singleton, assembled from the shared image loader
 * repository, the configuration repository and a portal logger.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactoryImpl

@Module
@InstallIn(SingletonComponent::class)
object CalendarAppModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: CalendarAppModule = this

    @Provides
    @Singleton
    fun provideCalendarDelegatesFactory(
        imageLoaderRepository: ImageLoaderRepository,
        configurationRepository: ConfigurationRepository,
        @PortalLogger logger: Logger
    ): CalendarDelegatesFactory {
        // The @PortalLogger qualifier selects the "PortalApp" logger, not the @PortalKitLogger
        // wrapper around the app logger; both bindings have the same type.
        return CalendarDelegatesFactoryImpl(imageLoaderRepository, configurationRepository, logger)
    }
}
