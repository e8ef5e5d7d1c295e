package com.vk.superapp.utils

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.vk.superapp.browser.R

/** This context dressed in the platform's theme (once: an already styled context is kept). */
fun Context.styledSak(): Context =
    if (this is SakContext) this else SakContext(this)

/** [context] dressed in the platform's theme: the same as `context.styledSak()`. */
@JvmName("styledSakOf")
fun styledSak(context: Context): Context = context.styledSak()

/** An inflater whose views take the platform's theme. */
fun LayoutInflater.styledSak(): LayoutInflater = cloneInContext(context.styledSak())

private class SakContext(base: Context) : ContextThemeWrapper(base, R.style.VkSuperappkitTheme)
