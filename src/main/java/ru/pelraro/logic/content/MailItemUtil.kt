/*
 * Treats a meta string as empty when it is null, the empty string, or exactly "[]".
 */
package ru.pelraro.logic.content

import android.text.TextUtils

fun isMetaEmpty(meta: String?): Boolean {
    return TextUtils.isEmpty(meta) || meta == "[]"
}

fun isMetaNotEmpty(meta: String?): Boolean {
    return !isMetaEmpty(meta)
}
