package ru.pelraro.portal.app.adapter

import androidx.annotation.StringRes

/**
 * Provider for string resources.
 */
interface StringProvider {
    /**
     * resourceId must be a string resource id.
     */
    fun getString(@StringRes resourceId: Int): String
}
