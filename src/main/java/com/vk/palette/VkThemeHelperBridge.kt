package com.vk.palette

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar

/**
 * Данные о текущей теме и ее изменении
 */
interface VkThemeHelperBridge {

    /**
     * Оработчик изменения темы
     */
    fun interface OnThemeChangedObserver {
        /**
         * addOnThemeChangedWeakObserver describes its observers as held through WeakReference. If
         * so, the caller must keep its own strong reference, or the observer can be collected and
         * stop receiving calls.
         */
        fun onThemeChanged()
    }

    /**
     * May return null, so callers must handle a missing drawable. VkThemeHelperBase does not call
     * this. It loads drawables through AppCompatResources itself. It does route the dynamic
     * setters, recolorToolbar, resolveColorByTheme, the observers and the dark and light contexts
     * through the implementation.
     */
    fun getThemedDrawable(@DrawableRes resId: Int): Drawable?

    /**
     * Возвращает перекрашенную в цвет атрибута иконку
     */
    fun getRecoloredDrawable(@DrawableRes resId: Int, @AttrRes attrId: Int): Drawable

    /**
     * Рекулирует фоновый тинт
     */
    fun setDynamicBackgroundTint(view: View, @AttrRes resId: Int)

    /**
     * Проверка темы вью иерархии
     */
    fun checkTheme(activity: Activity)

    /**
     * Установить цвет текста для [TextView]
     */
    fun setDynamicTextColor(view: TextView, @AttrRes color: Int)

    /**
     * Установить цвет текста для тайтола
     */
    fun setDynamicTitleColor(view: Toolbar, @AttrRes color: Int)

    /**
     * Установить цвет фона
     */
    fun setDynamicBackgroundColor(view: View, @AttrRes resId: Int)

    /**
     * Задекорировать тулбар
     */
    fun recolorToolbar(toolbar: Toolbar): Boolean

    /**
     * Декорировать изображение
     */
    fun setDynamicImageDrawable(view: ImageView, @DrawableRes drawableId: Int, @AttrRes resId: Int)

    /**
     * Декорировать изображение
     */
    fun setDynamicImageDrawable(view: ImageView, drawable: Drawable, @AttrRes resId: Int)

    /**
     * Декорировать и установить фильтр для изображения
     */
    fun setDynamicColorFilter(
        view: ImageView,
        @AttrRes resId: Int,
        mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
    )

    /**
     * Резолвит цвет по текущей теме
     */
    fun resolveColorByTheme(@AttrRes resId: Int): Int

    /**
     * Подписаться на смену темы,
     * используется [WeakReference], является безопасным
     */
    fun addOnThemeChangedWeakObserver(observer: OnThemeChangedObserver)

    /**
     * Отписаться от смены темы
     */
    fun removeOnThemeChangedObserver(observer: OnThemeChangedObserver)

    /**
     * Получение темного контекста
     */
    fun getDarkThemedContext(): Context

    /**
     * Получение светлого контекста
     */
    fun getLightThemedContext(): Context

    /**
     * Активна ли тема приложения по умолчанию
     */
    fun isDefaultAppThemeActive(): Boolean
}
