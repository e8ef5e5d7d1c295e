/*
 * Binds FileManagerAnalytic as a singleton FileManagerAnalyticsImpl that wraps MailAnalytics. The
 * module is a class rather than an object, so Hilt creates a module instance to call the provider.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.analytics.FileManagerAnalyticsImpl
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.filemanager.FileManagerAnalytic
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FileManagerModule {
    @Provides
    @Singleton
    fun provideFileManagerAnalytic(analytics: MailAnalytics): FileManagerAnalytic {
        return FileManagerAnalyticsImpl(analytics)
    }
}
