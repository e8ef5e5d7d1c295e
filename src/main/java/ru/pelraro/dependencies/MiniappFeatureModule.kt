/*
 * Provides the miniapp analytics and a session tracker, both as singletons. The tracker is bound
 * under the Miniapp qualifier, so an injection site must request a @Miniapp
 * TimeSpentSessionTracker to receive it. An unqualified request for that type does not reach this
 * binding.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MiniappAnalyticsImpl
import ru.pelraro.miniapp.MiniappAnalytics
import ru.pelraro.miniapp.di.Miniapp
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.timespent.timer.TimeSpentTimerImpl
import ru.pelraro.timespent.tracker.PageTimeSpentSessionTracker
import ru.pelraro.timespent.tracker.TimeSpentSessionTracker
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MiniappFeatureModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: MiniappFeatureModule = this
    /**
     * Creates one tracker with its own TimeSpentTimerImpl and the fixed label MiniAppsCatalog. The
     * injected storage is passed to PageTimeSpentSessionTracker.
     */
    @Provides
    @Singleton
    @Miniapp
    fun provideTimeSpentSessionTracker(
        trackerStorage: TimeSpentTrackerStorage
    ): TimeSpentSessionTracker = PageTimeSpentSessionTracker(
        trackerStorage,
        TimeSpentTimerImpl(),
        "MiniAppsCatalog"
    )

    @Provides
    @Singleton
    fun provideMiniappAnalytics(analytics: MailAnalytics): MiniappAnalytics =
        MiniappAnalyticsImpl(analytics)
}
