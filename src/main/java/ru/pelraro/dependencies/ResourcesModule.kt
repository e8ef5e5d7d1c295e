package ru.pelraro.dependencies

import android.app.Application
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.data.cache.MailResources
import ru.pelraro.data.cache.ResourceMemcache
import ru.pelraro.data.cache.ResourceMemcacheImpl
import ru.pelraro.data.cache.StringResourcesReplacer
import ru.pelraro.data.cache.StringResourcesReplacerImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ResourcesModule {
    /** One cache for MailResources and the replacer, so replaced strings are the ones read. */
    @Binds
    @Singleton
    abstract fun bindResourceMemcache(impl: ResourceMemcacheImpl): ResourceMemcache

    /** One replacer app-wide: setEnabled on it switches the overrides for every reader. */
    @Binds
    @Singleton
    abstract fun bindStringResourcesReplacer(impl: StringResourcesReplacerImpl): StringResourcesReplacer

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
