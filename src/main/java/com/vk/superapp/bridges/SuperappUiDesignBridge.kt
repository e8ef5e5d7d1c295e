package com.vk.superapp.bridges

import android.webkit.WebView
import android.widget.TextView

/**
 * Набор методов для общения слоя core и слоя ui_design.
 */
public interface SuperappUiDesignBridge {

    /**
     * The only abstract member here: overrideTextViewAperance and recolorWebView are no-ops unless
     * an implementation overrides them.
     */
    public fun isDarkThemeActive(): Boolean

    /**
     * Менять дизайн элементов по правилам дизайн системы
     */
    public fun overrideTextViewAperance(textView: TextView, fontFamily: FontFamily = FontFamily.REGULAR) {}

    /**
     * Меняет цвет элементов в веб-штуке под дизайн системы
     */
    public fun recolorWebView(view: WebView) {}

    public enum class FontFamily { LIGHT, REGULAR, MEDIUM, BOLD, BLACK }
}
