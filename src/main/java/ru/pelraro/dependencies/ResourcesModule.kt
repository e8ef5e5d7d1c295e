package ru.pelraro.dependencies

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.data.cache.MailResources
import ru.pelraro.data.cache.ResourceMemcache
import ru.pelraro.data.cache.StringResourcesReplacer
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ResourcesModule {
    companion object {
        @Provides
        @Singleton
        fun provideMailResources(
            app: Application,
            resourceMemcache: ResourceMemcache,
            stringResourcesReplacer: StringResourcesReplacer
        ): MailResources =
            MailResources(app, app.resources, resourceMemcache, stringResourcesReplacer)
    }
}
