/*
 * Wires the caller identification feature into the singleton graph as a chain of dependencies.
 * CallerIdentification needs the database update scheduler. That scheduler needs WorkScheduler and
 * the database state handler, and the handler in turn needs the analytics adapter built on
 * MailAnalytics. The phone state processor combines the notification manager, the analytics
 * adapter and the SDK, whose token requester is bound here too. Every binding except the
 * configuration is @Singleton, so each of these objects exists once.
 */
package ru.pelraro.dependencies

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import ru.pelraro.analytics.CallerIdentificationAnalyticsImpl
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.calleridentification.CallerIdentNotificationManager
import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.calleridentification.CallerIdentificationAnalytics
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calleridentification.CallerIdentificationSdk
import ru.pelraro.calleridentification.CallerIdentificationTokenRequester
import ru.pelraro.calleridentification.database.CallersDbStateHandler
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler
import ru.pelraro.calleridentification.phone.PhoneStateProcessor
import ru.pelraro.calleridentification.sdk.CallerIdentificationSdkImpl
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CallerIdentificationTokenRequesterImpl
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.push.CallerIdentNotificationManagerImpl

@Module
@InstallIn(SingletonComponent::class)
object CallerIdentificationModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: CallerIdentificationModule = this

    @Provides
    @Singleton
    fun provideCallerIdentification(
        @ApplicationContext context: Context,
        dbUpdateScheduler: CallersDbUpdateScheduler,
        preferences: SharedPreferences
    ): CallerIdentification {
        // provideCallsDbStateHandler takes the same SharedPreferences binding, so the
        // identification object and the database state handler work through the same preferences
        // source.
        return CallerIdentification(context, dbUpdateScheduler, preferences)
    }

    @Provides
    @Singleton
    fun provideCallerIdentificationAnalytics(
        analytics: MailAnalytics
    ): CallerIdentificationAnalytics {
        return CallerIdentificationAnalyticsImpl(analytics)
    }

    @Provides
    fun provideCallerIdentificationConfig(
        configRepo: ConfigurationRepository
    ): CallerIdentificationConfig {
        // Not scoped, so each injection reads configRepo.configuration again and receives the
        // caller identification config current at that moment, not one fixed at first use.
        return configRepo.configuration.callerIdentificationConfig
    }

    @Provides
    @Singleton
    fun provideCallerIdentificationSdk(
        @ApplicationContext context: Context,
        tokenRequester: CallerIdentificationTokenRequester
    ): CallerIdentificationSdk {
        return CallerIdentificationSdkImpl(context, tokenRequester)
    }

    @Provides
    @Singleton
    fun provideCallerIdentificationTokenRequester(
        @ApplicationContext context: Context
    ): CallerIdentificationTokenRequester {
        return CallerIdentificationTokenRequesterImpl(context)
    }

    @Provides
    @Singleton
    fun provideCallsDbStateHandler(
        analytics: CallerIdentificationAnalytics,
        preferences: SharedPreferences
    ): CallersDbStateHandler {
        // Depends on the analytics adapter, so building the update scheduler, and through it
        // CallerIdentification, also builds that adapter and therefore MailAnalytics.
        return CallersDbStateHandler(analytics, preferences)
    }

    @Provides
    @Singleton
    fun provideCallsDbUpdateScheduler(
        workScheduler: WorkScheduler,
        dbStateHandler: CallersDbStateHandler
    ): CallersDbUpdateScheduler {
        return CallersDbUpdateScheduler(workScheduler, dbStateHandler)
    }

    @Provides
    @Singleton
    fun provideCallerIdentNotificationManager(): CallerIdentNotificationManager {
        return CallerIdentNotificationManagerImpl()
    }

    @Provides
    @Singleton
    fun providePhoneStateProcessor(
        notificationManager: CallerIdentNotificationManager,
        analytics: CallerIdentificationAnalytics,
        sdk: CallerIdentificationSdk
    ): PhoneStateProcessor {
        // The SDK argument pulls in the token requester, so the first injection of
        // PhoneStateProcessor creates the notification manager, the analytics adapter, the token
        // requester and the SDK if they do not yet exist.
        return PhoneStateProcessor(notificationManager, analytics, sdk)
    }
}
