/*
 * Resolves theme colors and drawables and applies them to views, toolbars and the system
 * navigation bar. Most operations forward to the optional bridge in the delegate field when it is
 * set, and otherwise resolve the theme attribute from the view's own context. Color resolution
 * from a context writes into one TypedValue kept in the object, so calls must stay on the main
 * thread as the annotation requires. Navigation bar updates pick a themed context by style,
 * resolve the page background color from it, and then set the bar color and the light-icon flag.
 */
package com.vk.palette

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.core.ui.design.palette.R
import com.vk.core.ui.themes.NavigationBarStyle
import com.vk.core.ui.view.RecoloredDrawable
import com.vk.core.util.ColorUtils
import com.vk.core.util.OsUtil

@MainThread
object VkThemeHelperBase {

    /**
     * Optional bridge; when it is null each method resolves resources itself, returns a fixed
     * default (true, false or black), or does nothing.
     */
    var delegate: VkThemeHelperBridge? = null

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }

    @JvmStatic
    @AttrRes
    fun getResAutoAttrId(attrs: AttributeSet, propertyName: String): Int {
        // A theme reference stored as "?123" yields 123, while a missing or literal value yields
        // 0; text after the question mark that is not a decimal integer makes toInt throw
        // NumberFormatException.
        val value = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", propertyName)
        if (value == null || !value.startsWith("?")) {
            return 0
        }

        val attrId = value.replace("?", "")
        return attrId.toInt()
    }

    @ColorInt
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes resId: Int): Int {
        val theme = context.theme
        // With resolveRefs set to true, references are followed to the final value; an attribute
        // the theme does not define gives transparent.
        return if (theme.resolveAttribute(resId, typedValue, true)) typedValue.data else Color.TRANSPARENT
    }

    @JvmStatic
    fun setDynamicBackgroundColor(view: View, @AttrRes resId: Int) {
        // Copies the mutable field once, so the null check and the call use the same instance.
        val delegate = delegate
        if (delegate != null) {
            delegate.setDynamicBackgroundColor(view, resId)
        } else {
            view.setBackgroundColor(resolveColor(view.context, resId))
        }
    }

    @JvmStatic
    fun updateNavigationBarByStyle(window: Window?, style: NavigationBarStyle) {
        // A null window ends the call, as does a DARK or LIGHT style while no bridge is set;
        // DYNAMIC works without a bridge because it uses the window's own context.
        val windowContext = window?.context ?: return
        val context = when (style) {
            NavigationBarStyle.DYNAMIC -> windowContext
            NavigationBarStyle.DARK -> delegate?.getDarkThemedContext()
            NavigationBarStyle.LIGHT -> delegate?.getLightThemedContext()
        } ?: return

        // For example, with LIGHT the page background from the light context decides both the bar
        // color and the icon contrast.
        val color = resolveColor(context, R.attr.vk_background_page)
        updateNavigationBarByColor(window, color)
    }

    fun isDefaultAppThemeActive(): Boolean {
        return delegate?.isDefaultAppThemeActive() ?: true
    }

    fun getColorSpan(context: Context, @AttrRes resId: Int): CharacterStyle {
        val color = resolveColor(context, resId)
        return ForegroundColorSpan(color)
    }

    fun setDynamicColorFilter(view: ImageView, @AttrRes resId: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP) {
        val delegate = delegate
        if (delegate != null) {
            delegate.setDynamicColorFilter(view, resId, mode)
        } else {
            view.setColorFilter(resolveColor(view.context, resId), mode)
        }
    }

    fun setDynamicImageDrawable(
        imageView: ImageView,
        drawableRes: Int,
        tintResId: Int
    ) {
        val delegate = delegate
        if (delegate != null) {
            delegate.setDynamicImageDrawable(imageView, drawableRes, tintResId)
        } else {
            // Mutating keeps the tint from reaching other users of the same resource; a resource
            // that fails to load throws here because of the non-null assertion.
            val drawable = getDrawable(imageView.context, drawableRes)!!.mutate()
            val color = resolveColor(imageView.context, tintResId)
            DrawableCompat.setTint(drawable, color)
            imageView.setImageDrawable(drawable)
        }
    }

    fun checkTheme(activity: Activity) {
        delegate?.checkTheme(activity)
    }

    fun Toolbar.setNavigationIconWithThemeColor(@DrawableRes res: Int) {
        // The plain icon is set first; if the bridge is absent or declines to recolor, the icon is
        // loaded again and tinted through the Drawable overload below.
        setNavigationIcon(res)
        if (!recolorToolbar(this)) {
            setNavigationIconWithThemeColor(getDrawable(context, res))
        }
    }

    /**
     * Высокоуровнеовый аналог [androidx.appcompat.widget.Toolbar.setNavigationIcon]
     * Автоматически меняет цвет иконки
     */
    fun Toolbar.setNavigationIconWithThemeColor(origin: Drawable?) {
        // The TypedArray is recycled in finally, even if reading the color fails.
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary))

        val colorStateList: ColorStateList? = try {
            typedArray.getColorStateList(0)
        } finally {
            typedArray.recycle()
        }

        // With no secondary text color or no icon, the original drawable is set unchanged.
        val resolvedDrawable = if (colorStateList == null || origin == null) {
            origin
        } else {
            RecoloredDrawable(origin, colorStateList)
        }

        navigationIcon = resolvedDrawable
        // The bridge gets a chance to recolor after the icon is replaced; its result is ignored
        // here.
        delegate?.recolorToolbar(this)
    }

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int, @AttrRes attrId: Int): Drawable {
        val decodedDrawable = AppCompatResources.getDrawable(context, resId)
        // Uses the given context's theme, unlike the context-free resolveColor overload, which
        // needs the bridge.
        val color = resolveColor(context, attrId)
        return RecoloredDrawable(decodedDrawable, color)
    }

    fun recolorToolbar(toolbar: Toolbar): Boolean {
        return delegate?.recolorToolbar(toolbar) ?: false
    }

    fun addOnThemeChangedWeakObserver(observer: VkThemeHelperBridge.OnThemeChangedObserver): Unit? {
        // Returns null when no bridge is set, so callers can tell that nothing was registered.
        return delegate?.addOnThemeChangedWeakObserver(observer)
    }

    fun removeOnThemeChangedObserver(observer: VkThemeHelperBridge.OnThemeChangedObserver): Unit? {
        return delegate?.removeOnThemeChangedObserver(observer)
    }

    /**
     * Резолвит цвет только при наличии дизайн системы иначе черный
     */
    @JvmStatic
    fun resolveColor(@AttrRes resId: Int): Int {
        // Without a bridge the result is black, not transparent as in the context-based overload.
        return delegate?.resolveColorByTheme(resId) ?: Color.BLACK
    }

    @JvmStatic
    fun getColorStateListFromAttr(context: Context, @AttrRes res: Int): ColorStateList {
        // Builds a single-color list, so every view state gets the same color.
        return ColorStateList.valueOf(resolveColor(context, res))
    }

    fun TextView.setDynamicTextColor(@AttrRes resId: Int) {
        val delegate = delegate
        if (delegate != null) {
            delegate.setDynamicTextColor(this, resId)
        } else {
            setTextColor(resolveColor(context, resId))
        }
    }

    fun Toolbar.setDynamicTitleColor(@AttrRes resId: Int) {
        val delegate = delegate
        if (delegate != null) {
            delegate.setDynamicTitleColor(this, resId)
        } else {
            setTitleTextColor(resolveColor(context, resId))
        }
    }

    fun updateNavigationBarByColor(window: Window?, @ColorInt color: Int) {
        window ?: return
        // Before Oreo the requested color is ignored, the bar is set to the palette black, and the
        // light-navigation flag is left alone.
        if (!OsUtil.isAtLeastOreo()) {
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.vk_black)
            return
        }
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        window.navigationBarColor = color
        // A transparent color has no brightness to judge, so the page background attribute is used
        // instead; for example, a white page background makes isLight true.
        val isLight = if (color == Color.TRANSPARENT) {
            val defaultPageColor = resolveColor(window.context, R.attr.vk_background_page)
            ColorUtils.isLight(defaultPageColor)
        } else {
            ColorUtils.isLight(color)
        }
        // A light color sets the flag for dark navigation icons; a dark color clears only that bit
        // and keeps the other system UI flags.
        flags = if (isLight) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun updateNavigationBar(window: Window) {
        // Same as the DYNAMIC style: the color comes from the window's own theme.
        updateNavigationBarByStyle(window, NavigationBarStyle.DYNAMIC)
    }

    /**
     * Shared buffer for context-based color resolution, reused by every call without
     * synchronization.
     */
    private val typedValue = TypedValue()
}
