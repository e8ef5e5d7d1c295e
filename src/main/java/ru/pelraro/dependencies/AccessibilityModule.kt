/*
 * Binds the accessibility view manager interface to one MailPortalAccessibilityViewManager shared
 * across the whole application.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.MailPortalAccessibilityViewManager

@Module
@InstallIn(SingletonComponent::class)
internal class AccessibilityModule {

    @Provides
    @Singleton
    fun provideAccessibilityViewManager(): AccessibilityViewManager {
        // It is created with no arguments, and @Singleton in SingletonComponent makes every
        // injection site receive this same instance.
        return MailPortalAccessibilityViewManager()
    }
}
