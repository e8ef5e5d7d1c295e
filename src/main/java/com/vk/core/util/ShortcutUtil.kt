package com.vk.core.util

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

/** Home screen shortcut support. */
object ShortcutUtil {
    @JvmStatic
    fun isShortcutsSupported(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
