/*
 * Wraps a RecyclerView view-pool provider built from a config, exposing its pool and inflater and
 * tying prefetching to app lifecycle events. The init block maps the config's enums onto the
 * library's priority and mode values. It then registers an observer on the dispatcher that stops
 * prefetching when the app goes to the background and restarts it on foreground. The same observer
 * clears held view holders for each destroyed activity. Errors from the provider go through a
 * logger that reports interrupted prefetches at debug level only.
 */
package com.vk.superapp.ui.uniwidgets.recycler.prefetch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.Logger
import androidx.recyclerview.widget.PoolConfig
import androidx.recyclerview.widget.PoolMode
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ViewPoolProvider

import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.core.utils.WebLogger

/**
 * Provides a view pool and inflater whose prefetching follows the app lifecycle.
 */
class SuperAppViewPoolProvider(config: SuperappPoolConfig) {

    /**
     * Assigned once in init; every public method delegates to it.
     */
    private val viewPoolProvider: ViewPoolProvider

    fun prefetch() {
        viewPoolProvider.startPrefetch()
    }

    init {
        viewPoolProvider = ViewPoolProvider(
            PoolConfig(
                name = config.adapterName,
                adapterFactory = config.adapterFactory,
                context = config.context,
                logger = ViewPoolLogger,
                viewTypesToCount = config.viewTypesToCount,
                priority = config.priority.toPrefetchPriority(),
                mode = when (config.mode) {
                    SakPoolMode.DEFAULT -> PoolMode.DEFAULT
                    SakPoolMode.IDLE_PREFETCH -> PoolMode.IDLE_PREFETCH
                }
            )
        )

        // Registered only after viewPoolProvider is assigned, so no callback can reach an
        // uninitialized field.
        config.dispatcher.addObserver(object : AppLifecycleDispatcher.Observer {
            override fun onActivityDestroyed(activity: Activity) {
                // Passes the destroyed activity as the context whose view holders the provider
                // should clear.
                viewPoolProvider.clearVhWithContext(activity)
            }

            override fun onAppBackground() {
                viewPoolProvider.stopPrefetch()
            }

            override fun onAppForeground(activity: Activity) {
                viewPoolProvider.startPrefetch()
            }
        })
    }

    data class SuperappPoolConfig(
        val mode: SakPoolMode,
        val priority: SakPrefetchPriority,
        val viewTypesToCount: Map<Int, Int>,
        @SuppressLint("StaticFieldLeak")
        val context: Context,
        val adapterName: String,
        val adapterFactory: (Context) -> RecyclerView.Adapter<*>,
        val dispatcher: AppLifecycleDispatcher = AppLifecycleDispatcher,
        val themeHelper: VkThemeHelperBase = VkThemeHelperBase,
    )

    fun getPool(): RecyclerView.RecycledViewPool = viewPoolProvider.pool
    fun getInflater(): LayoutInflater = viewPoolProvider.inflater

    enum class SakPrefetchPriority {
        VISIBLE,

        @Suppress("unused")
        INNER;

        /**
         * VISIBLE maps to 0 and INNER to 4; the Int is passed unchanged to PoolConfig.priority.
         */
        fun toPrefetchPriority(): Int = when (this) {
            VISIBLE -> 0
            INNER -> 4
        }
    }

    enum class SakPoolMode {
        DEFAULT,
        IDLE_PREFETCH
    }

    private object ViewPoolLogger : Logger {
        /**
         * Checks the cause, not the exception itself, so only a wrapped InterruptedException is
         * downgraded; anything else goes to WebLogger.e.
         */
        override fun log(e: Exception) {
            // Interrupted prefetches are expected, so they are only logged at debug level
            if (e.cause is InterruptedException) {
                WebLogger.d("ViewPoolProvider: ${e.message}")
            } else {
                WebLogger.e(e)
            }
        }

        override fun log(msg: String) {
            WebLogger.d("ViewPoolProvider: $msg")
        }
    }
}
