/*
 * The pull dispatcher toggles this per gesture, and the position of its view drives pull progress.
 */
package ru.pelraro.ui.fragments.mailbox.pull

import android.view.View

interface ExtraScrollDelegate {
    fun enableExtraScroll()
    fun disableExtraScroll()
    val extraScrollView : View?
}
