/*
 * Wraps an ad options view with its context, an orientation choice and an icon color setter.
 */
package ru.pelraro.facebook.ads.sdk

import android.content.Context
import android.view.View

interface FbAdOptionsView {
    val context: Context
    val view: View

    enum class Orientation {
        HORIZONTAL, VERTICAL
    }

    fun setIconColor(color: Int)
}
