/*
 * Builds the KasperskyInteractor and provides the singleton preferences and analytics that go with
 * it. The interactor is chosen on each request by the KASPERSKY feature check on DataManager, so
 * callers get either a working implementation or an empty one without checking the feature
 * themselves. Preferences are backed by the application's default SharedPreferences.
 */
package ru.pelraro.dependencies

import android.content.Context
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.kaspersky.KasperskyAnalytics
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.kaspersky.EmptyKasperskyInteractor
import ru.pelraro.logic.kaspersky.KasperskyAnalyticsImpl
import ru.pelraro.logic.kaspersky.KasperskyAntivirusPreferencesImpl
import ru.pelraro.logic.kaspersky.KasperskyInteractorImpl
import ru.pelraro.logic.kaspersky.KasperskyPreferences
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.utils.StringResolver
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object KasperskyModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: KasperskyModule = this

    /**
     * Unscoped, so the feature check and the kasperskyConfig read run again on every injection. A
     * consumer created while the feature is unavailable keeps its empty interactor.
     */
    @Provides
    fun provideKasperskyInteractor(
        stringResolver: StringResolver,
        navigator: Navigator,
        @ApplicationContext context: Context,
        mailAppAnalytics: MailAppAnalytics,
        preferences: KasperskyPreferences,
        configRepo: ConfigurationRepository,
        dataManager: DataManager
    ): KasperskyInteractor =
        if (dataManager.isFeatureAvailable(MailFeature.KASPERSKY)) {
            // A new AppContextExecutor wrapping the application context is built on each call. The
            // configuration passed in is the one current at injection time.
            KasperskyInteractorImpl(
                stringResolver,
                navigator,
                AppContextExecutor(context),
                mailAppAnalytics,
                preferences,
                configRepo.configuration.kasperskyConfig
            )
        } else {
            // Used when KASPERSKY is unavailable. It takes none of the injected dependencies.
            EmptyKasperskyInteractor()
        }

    @Provides
    @Singleton
    fun provideKasperskyPreferences(@ApplicationContext context: Context) : KasperskyPreferences {
        // Opens PreferenceManager's default SharedPreferences for the given context once, because
        // this provider is a singleton.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return KasperskyAntivirusPreferencesImpl(preferences)
    }

    @Provides
    @Singleton
    fun provideKasperskyAnalytics(analytics: MailAppAnalytics): KasperskyAnalytics {
        // A singleton adapter that passes Kaspersky analytics to MailAppAnalytics.
        return KasperskyAnalyticsImpl(analytics)
    }
}
