/*
 * Shared UI helpers for auth screens: unit conversion from system display metrics, light-or-dark
 * decisions for backgrounds and system bars, main-thread dispatch and keyboard display.
 * Conversions read the system resources rather than a view's context, so they follow device-wide
 * density. The system bar helpers toggle a single flag bit in systemUiVisibility and keep every
 * other bit as it was.
 */
package com.vk.auth.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.vk.core.util.KeyboardUtils
import com.vk.core.util.LangUtils
import kotlin.math.floor

object AuthUtils {
    /**
     * Built on first use by MainHandlerProvider, giving one Handler bound to the main looper for
     * the whole object.
     */
    private val mainHandler by lazy(MainHandlerProvider)

    /**
     * Rounds down, so at density 2.75, 10 dp gives floor(27.5) = 27 px.
     */
    fun dp(dp: Float) = floor(dp * Resources.getSystem().displayMetrics.density).toInt()

    fun sp(sp: Int): Int = sp(sp.toFloat())

    /**
     * Adding 0.5 before truncation rounds non-negative values to the nearest pixel, so 13 sp at
     * scaled density 1.5 gives 19.5 + 0.5 = 20 px.
     */
    fun sp(sp: Float): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

    /**
     * Only a plain ColorDrawable background is inspected; a null view, a null background or any
     * other drawable counts as light.
     */
    internal fun isBackgroundLight(view: View?): Boolean {
        val color = (view?.background as? ColorDrawable)?.color
        return color?.let(::isColorLight) ?: true
    }

    fun isColorLight(@ColorInt color: Int): Boolean {
        // Luminance runs from 0 for black to 1 for white, and half or more is treated as light.
        return ColorUtils.calculateLuminance(color) >= 0.5
    }

    val deviceLang: String
        get() = LangUtils.getAppLanguage()

    /**
     * Runs inline only when already on the main thread with no delay; otherwise it posts to the
     * main handler, so the call returns before the runnable runs.
     */
    fun runOnMainThread(runnable: Runnable, delay: Long = 0L) {
        if (Looper.getMainLooper() === Looper.myLooper() && delay == 0L) {
            runnable.run()
        } else {
            mainHandler.postDelayed(runnable, delay)
        }
    }

    fun setNavigationBarIsLight(window: Window?, isLight: Boolean) {
        // The light navigation bar flag exists from API 26, so older versions and a null window
        // leave the bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && window != null) {
            val decor = window.decorView
            decor.systemUiVisibility = if (isLight) {
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    internal fun setNavigationBarIsLight(view: View?, isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && view != null) {
            // Checks the view's context and, failing that, one level down its base context; a
            // deeper wrapper chain is not followed, and then nothing changes.
            var context = view.context as? Activity
            if (context == null) {
                context = (view.context as? ContextWrapper)?.baseContext as? Activity
            }
            context?.window?.let { window ->
                setNavigationBarIsLight(window, isLight)
            }
        }
    }

    internal fun setStatusBarIsLight(view: View?, isLight: Boolean) {
        if (view == null) return
        view.systemUiVisibility = if (isLight) {
            view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        // Without window focus, showing is deferred until the window first gains it. The listener
        // then removes itself so later focus changes do not reopen the keyboard.
        if (view.hasWindowFocus()) {
            showKeyboardNow(view)
        } else {
            val treeObserver = view.viewTreeObserver
            treeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showKeyboardNow(view)
                        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    fun showKeyboardNow(view: View) {
        KeyboardUtils.showKeyboard(view)
    }

    fun hideKeyboard(context: Context) {
        KeyboardUtils.hideKeyboard(context)
    }
}
