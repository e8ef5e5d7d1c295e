package com.vk.core.extensions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun Context.getDrawableCompat(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

@ColorInt
fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun Context.getDimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

fun Context.getFontCompat(@FontRes res: Int): Typeface? = ResourcesCompat.getFont(this, res)

fun Context.getQuantityString(@PluralsRes res: Int, quantity: Int): String =
    resources.getQuantityString(res, quantity, quantity)

/** The color a theme attribute points at; a color resource id is taken as it is. */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (theme.resolveAttribute(attr, value, true)) {
        return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
    }
    return ContextCompat.getColor(this, attr)
}

/** [resolveColor] of [context]. */
@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

fun Context.resolveInt(@AttrRes attr: Int): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) (if (value.resourceId != 0) value.resourceId else value.data) else 0
}

fun Context.getDrawableAndTint(@DrawableRes res: Int, @ColorInt color: Int): Drawable? =
    getDrawableCompat(res)?.mutate()?.also { it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }

fun getDrawableWithTintWithAttrRes(context: Context, @DrawableRes res: Int, @AttrRes colorAttr: Int): Drawable? =
    context.getDrawableAndTint(res, context.resolveColor(colorAttr))

/** The activity behind the context, or null. */
fun Context.toActivitySafe(): Activity? {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

fun Context.toActivityUnsafe(): Activity = checkNotNull(toActivitySafe()) { "No activity in $this" }

fun Context.startActivityWithNewTaskFlag(intent: Intent) {
    if (toActivitySafe() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** Runs the block once, when the activity is destroyed. */
fun Activity.doOnDestroy(block: () -> Unit) {
    val activity = this
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(a: Activity) {
            if (a !== activity) return
            application.unregisterActivityLifecycleCallbacks(this)
            block()
        }

        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(a: Activity) = Unit
        override fun onActivityResumed(a: Activity) = Unit
        override fun onActivityPaused(a: Activity) = Unit
        override fun onActivityStopped(a: Activity) = Unit
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) = Unit
    })
}
