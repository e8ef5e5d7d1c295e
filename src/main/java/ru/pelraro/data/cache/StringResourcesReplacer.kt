/*
 * Contract for looking up string and text resources in a way that can replace them with added
 * entries. A flag switches the replacing on or off.
 */
package ru.pelraro.data.cache

import android.content.res.Resources
import ru.pelraro.logic.content.StringResEntry

interface StringResourcesReplacer {
    fun setEnabled(enabled: Boolean)

    fun addEntry(entry: StringResEntry)

    @Throws(Resources.NotFoundException::class)
    fun getString(original: Resources, id: Int): String

    fun getTextOrDefault(original: Resources, id: Int, def: CharSequence): CharSequence

    @Throws(Resources.NotFoundException::class)
    fun getString(original: Resources, id: Int, vararg formatArgs: Any?): String

    /**
     * Unlike the other lookups, this one is keyed by a resource name and may return null.
     */
    @Throws(Resources.NotFoundException::class)
    fun getStringByName(original: Resources, id: String): String?

    @Throws(Resources.NotFoundException::class)
    fun getText(original: Resources, id: Int): CharSequence
}
