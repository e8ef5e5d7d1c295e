package ru.pelraro.util

import android.view.View
import ru.pelraro.ui.utils.Insets
import ru.pelraro.ui.utils.applyInsetsMargin

/**
 * Exposes applyInsetsMargin as a JVM static method that forwards every given Insets.
 */
object InsetUtils {
    @JvmStatic
    fun applyInsets(view: View, vararg insets: Insets) {
        view.applyInsetsMargin(*insets)
    }
}
