package ru.pelraro.utils

import androidx.annotation.StringRes

/**
 * Looks up texts for presenters without handing them a context.
 */
interface StringResolver {
    fun getString(@StringRes res: Int): String

    fun getFormattedString(@StringRes res: Int, vararg format: Any): String

    fun getDynamicString(dynamicStringKey: String): String?
}
