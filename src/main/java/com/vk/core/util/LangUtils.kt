package com.vk.core.util

import java.util.Locale

/** The language the app's texts are in. */
object LangUtils {
    @JvmStatic
    fun getAppLanguage(): String = Locale.getDefault().language.ifEmpty { "en" }
}
