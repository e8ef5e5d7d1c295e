/*
 * Resolves strings and text by first checking the memcache for an override keyed by resource name
 * and the current configuration, then falling back to the platform Resources. Overrides are
 * consulted only while enabled is true. If the original resource is missing, the failure is
 * reported through Assertions and an empty string is returned instead of throwing. New overrides
 * go in through addEntry.
 */
package ru.pelraro.data.cache

import android.content.Context
import android.content.res.Resources
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

class StringResourcesReplacerImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val memcache: ResourceMemcache
) : StringResourcesReplacer {
    /**
     * Starts false, so every lookup goes straight to the original Resources until setEnabled(true)
     * is called.
     */
    private var enabled = false

    /**
     * The override result is used only when it is non-null. A null, or a disabled replacer, falls
     * through to original(), and only a NotFoundException from original() is turned into the
     * fallback.
     */
    private fun <T> resolveWithOverride(override: () -> T?, original: () -> T, fallback: T): T {
        // 1) Попытка получить значение из оверрайда (кэша), если разрешено
        var value: T? = if (isEnabled()) override() else null
        // 2) Если оверрайд пуст — получаем оригинал, с защитой от NotFoundException
        return value ?: try {
            original()
        } catch (e: Resources.NotFoundException) {
            Assertions.forTag(context, "GetStringFromSuperResources").report(
                "Unable to find resource ID",
                Descriptions.logDescription(context)
            )
            // Every caller passes an empty string as the fallback.
            fallback
        }
    }

    @Throws(Resources.NotFoundException::class)
    override fun getStringByName(original: Resources, id: String): String? {
        // This path ignores the enabled flag and builds its key with stringKey instead of using
        // the raw name.
        val key = ResourceMemcacheImpl.stringKey(id)
        return memcache.getResourceString(key, original.configuration)
    }

    /**
     * The memcache stores an entry through findString (which hands back the value it replaced).
     */
    override fun addEntry(entry: StringResEntry) {
        // The value findString returns is discarded here.
        memcache.findString(entry)
    }

    override fun getTextOrDefault(
        original: Resources,
        id: Int,
        def: CharSequence
    ): CharSequence = resolveWithOverride(
        override = {
            try {
                // A missing resource name yields null here, so the lookup falls through to
                // original.getText with def.
                memcache.getResourceString(original.getResourceName(id), original.configuration)
            } catch (e: Resources.NotFoundException) {
                null
            }
        },
        original = { original.getText(id, def) },
        fallback = ""
    )

    @Throws(Resources.NotFoundException::class)
    override fun getString(original: Resources, id: Int, vararg formatArgs: Any?): String {
        return resolveWithOverride(
            override = {
                val cached = memcache.getResourceString(original.getResourceName(id), original.configuration)
                cached?.let { String.format(original.configuration.locale, it, *formatArgs) }
            },
            original = { original.getString(id, *formatArgs) },
            fallback = ""
        )
    }

    @Throws(Resources.NotFoundException::class)
    override fun getString(original: Resources, id: Int): String {
        return resolveWithOverride(
            override = { memcache.getResourceString(original.getResourceName(id), original.configuration) },
            original = { original.getString(id) },
            fallback = ""
        )
    }

    @Throws(Resources.NotFoundException::class)
    override fun getText(original: Resources, id: Int): CharSequence {
        // The explicit CharSequence type argument lets the String override and the empty-string
        // fallback fit the CharSequence result.
        return resolveWithOverride<CharSequence>(
            override = {
                memcache.getResourceString(original.getResourceName(id), original.configuration)
            },
            original = { original.getText(id) },
            fallback = ""
        )
    }

    fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
