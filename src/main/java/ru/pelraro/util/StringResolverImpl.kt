/*
 * Resolves strings through the held context: resource ids go straight to the Android resources,
 * while dynamic keys are looked up in the configuration's string cache.
 */
package ru.pelraro.util

import android.content.Context

import androidx.annotation.StringRes

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cache.ResourceMemcacheImpl
import ru.pelraro.utils.StringResolver

class StringResolverImpl(private val context: Context) : StringResolver {

    /**
     * The raw key is first turned into a cache key by ResourceMemcacheImpl.stringKey, and the
     * match uses the device's current resource configuration, so the result depends on it and may
     * be null.
     */
    override fun getDynamicString(dynamicStringKey: String): String? =
        ConfigurationRepository.from(context).configuration.stringsMemcache
            .findStringForConfig(ResourceMemcacheImpl.stringKey(dynamicStringKey), context.resources.configuration)

    override fun getFormattedString(@StringRes res: Int, vararg format: Any): String {
        return context.getString(res, *format);
    }

    override fun getString(@StringRes res: Int): String {
        return context.getString(res)
    }
}
