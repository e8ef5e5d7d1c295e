/*
 * Input filter that caps text at maxLength by cutting the inserted text and appending an ellipsis.
 */
package com.vk.superapp.ui.utils

import android.text.InputFilter
import android.text.Spanned

class EllipsisLengthFilter(val maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // With maxLength 10 and dest length 8, replacing nothing and pasting 5 chars gives keep 2,
        // so 2 chars plus … are inserted.
        val keep = maxLength - (dest.length - (dend - dstart))
        return when {
            keep <= 0 -> ""
            keep >= end - start -> {
                null
            }

            else -> {
                var nend = start + keep
                // Steps back so a surrogate pair is never split.
                if (Character.isHighSurrogate(source[nend - 1])) {
                    --nend
                    if (nend == start) return ""
                }
                return source.subSequence(start, nend).toString() + "…"
            }
        }
    }
}
