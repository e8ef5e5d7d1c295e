/*
 * Gives the fade view and its range and alpha, and takes status bar height updates.
 */
package ru.pelraro.ui.backdrop

import android.view.View

interface FadeBackDropDelegate {
    fun setStatusBarHeight(statusBarHeight: Float)
    fun clear()
    fun getFadeEnd(): Int
    fun getFadeStart(): Int
    fun getFadeAlpha(): Float
    fun getFadeView(): View?
    fun getBottomBarHeight(): Int
}
