package com.vk.core.util

/** Enum lookups that do not throw. */
object EnumUtils {
    /** The constant with the name (case ignored), or null. */
    inline fun <reified T : Enum<T>> safeEnumValueOf(name: String?): T? =
        name?.let { n -> enumValues<T>().firstOrNull { it.name.equals(n, ignoreCase = true) } }
}
