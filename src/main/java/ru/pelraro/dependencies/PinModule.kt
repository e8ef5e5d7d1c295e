/*
 * Supplies the pin feature's background setter, analytics, data repository, navigator, resolver
 * and validation service, all scoped as singletons. Most are built from the application context or
 * from DataManager. The validation service is looked up through Locator instead of being
 * constructed. The navigator is returned as the PinNavigatorImpl value itself, not created by a
 * constructor call.
 */
package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.PinAnalyticsImpl
import ru.pelraro.logic.content.DataManager
import ru.pelraro.pin.PinAnalytics
import ru.pelraro.pin.PinDataRepository
import ru.pelraro.pin.PinNavigator
import ru.pelraro.pin.PinResolver
import ru.pelraro.pin.PinValidationService
import ru.pelraro.pin.background.BackgroundSetter
import ru.pelraro.util.pin.PinBackgroundSetter
import ru.pelraro.util.pin.PinDataRepositoryImpl
import ru.pelraro.util.pin.PinNavigatorImpl
import ru.pelraro.util.pin.PinResolverImpl
import ru.pelraro.utils.Locator
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PinModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: PinModule = this
    @Provides
    @Singleton
    fun provideBackgroundSetter(
        @ApplicationContext context: Context
    ): BackgroundSetter {
        return PinBackgroundSetter(context)
    }

    @Provides
    @Singleton
    fun providePinAnalytics(
        analytics: MailAnalytics,
        analyticsKt: MailAnalyticsKt
    ): PinAnalytics {
        // Takes both MailAnalytics and MailAnalyticsKt, so both must be bound in the singleton
        // component for this provider to resolve.
        return PinAnalyticsImpl(analytics, analyticsKt)
    }

    @Provides
    @Singleton
    fun providePinDataRepository(
        @ApplicationContext context: Context
    ): PinDataRepository {
        return PinDataRepositoryImpl(context)
    }

    @Provides
    @Singleton
    fun providePinNavigator(): PinNavigator {
        // Refers to PinNavigatorImpl directly instead of calling a constructor, so the same object
        // comes back every time.
        return PinNavigatorImpl
    }

    @Provides
    @Singleton
    fun providePinResolver(
        dataManager: DataManager
    ): PinResolver {
        // The resolver is built around the shared DataManager once and then reused.
        return PinResolverImpl(dataManager)
    }

    @Provides
    @Singleton
    fun providePinValidationService(
        @ApplicationContext context: Context
    ): PinValidationService {
        // Uses the Locator.from(context).locate form, unlike the Locator.locate(context, ...) form
        // in other modules. The singleton scope limits the lookup to the first request.
        return Locator.from(context).locate(PinValidationService::class.java)
    }
}
