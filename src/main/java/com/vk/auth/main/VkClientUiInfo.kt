/*
 * App name plus icons in two sizes; the secondary constructor uses one drawable for both.
 */
package com.vk.auth.main

import android.graphics.drawable.Drawable

data class VkClientUiInfo(
    val icon48: Drawable,
    val icon56: Drawable,
    val appName: String
) {

    constructor(icon: Drawable, appName: String) : this(
        icon48 = icon,
        icon56 = icon,
        appName = appName
    )

}
