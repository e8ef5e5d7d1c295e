/*
 * Holds process-wide widget settings and a shared view pool. init copies colors, shapes and text
 * styles from a bridge into lateinit fields, and it must run before any of them is read, or Kotlin
 * throws UninitializedPropertyAccessException. prefetch posts work to the UI thread that builds a
 * view pool provider for the scroll adapter and keeps it in scrollWidgetPrefetcher.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context

import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetShapes
import com.vk.superapp.ui.uniwidgets.recycler.prefetch.SuperAppViewPoolProvider
import com.vk.superapp.utils.styledSak

object UniWidgetKit {

    lateinit var superappWidgetColors: SuperappWidgetColorsBridge
    lateinit var superappWidgetStyles: SuperappTextStylesBridge
    lateinit var superappWidgetShapes: SuperappWidgetShapes
    /**
     * This stays null until prefetchInternal runs, and each later prefetch replaces it with a new
     * provider.
     */
    var scrollWidgetPrefetcher: SuperAppViewPoolProvider? = null

    /**
     * When no bridge is passed, DefaultUniWidgetBridge supplies the three values.
     */
    fun init(context: Context, bridge: UniWidgetBridge = DefaultUniWidgetBridge()) {
        superappWidgetColors = bridge.widgetColors
        superappWidgetShapes = bridge.widgetShapes
        superappWidgetStyles = bridge.textStyles
    }

    fun prefetch(context: Context) {
        // Creation goes through ThreadUtils.runUiThread, so scrollWidgetPrefetcher may still be
        // null right after prefetch returns.
        ThreadUtils.runUiThread {
            prefetchInternal(context)
        }
    }

    private fun prefetchInternal(context: Context) {
        // The provider requests ten views each of types 1 and 2, built with the styled context
        // from styledSak and with ScrollUniAdapterFactory. apply starts prefetch() before the
        // field receives the provider.
        scrollWidgetPrefetcher = SuperAppViewPoolProvider(
            SuperAppViewPoolProvider.SuperappPoolConfig(
                mode = SuperAppViewPoolProvider.SakPoolMode.IDLE_PREFETCH,
                priority = SuperAppViewPoolProvider.SakPrefetchPriority.INNER,
                // view type to number of views to prefetch
                viewTypesToCount = mapOf(
                    1 to 10,
                    2 to 10,
                ),
                context = context.styledSak(),
                adapterName = "ScrollAdapter",
                adapterFactory = ScrollUniAdapterFactory
            )
        ).apply { prefetch() }
    }
}
