/*
 * Resolves string resource ids through the Android Context it is given, as the StringProvider
 * implementation.
 */
package ru.pelraro.portal.app.adapter

import android.content.Context

class StringProviderImpl(private val context: Context) : StringProvider {
    override fun getString(resourceId: Int): String = context.getString(resourceId)
}
