package com.vk.superapp.bridges

import android.net.Uri
import com.vk.superapp.bridges.dto.WebProxyInfo
import com.vk.superapp.bridges.js.proxy.JsInjector
import okhttp3.OkHttpClient

/**
 * Набор методов для разрешения прокси для webView
 */
public interface SuperappProxyBridge {

    /**
     * Возвращает JS инжектор, который переопределяет ajax запросы
     */
    public fun getAjaxInjector(): JsInjector

    /**
     * Есть ли вообще включенный прокси
     */
    public fun hasProxy(): Boolean

    /**
     * Нужно ли заблокировать данные
     */
    public fun isBlocked(url: Uri): Boolean

    /**
     * Проверяет, как подменить данные из запроса
     */
    public fun resolveProxy(url: Uri): WebProxyInfo?

    /**
     * OkHttp client
     * Если не нужно его переопределять, возвращаем null
     */
    public fun getClient(): OkHttpClient?
}
