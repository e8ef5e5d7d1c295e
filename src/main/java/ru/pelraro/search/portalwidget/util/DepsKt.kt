/*
 * Builds the portal widget's objects by hand from a Context. The factory functions make a new
 * view, navigation helper or manager on each call, always on the application context. The
 * repository and update scheduler are different: each is built once and then shared for the whole
 * process. The repository chain runs from WidgetApi, built from an OkHttp client and a
 * preference-backed URL provider, into the remote data source. The local data source is built from
 * the default SharedPreferences plus a runtime cache.
 */
@file:JvmName("DepsKt")

package ru.pelraro.search.portalwidget.util

import android.content.Context
import androidx.preference.PreferenceManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.pelraro.network.PreferenceHostProvider
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.data.WidgetApi
import ru.pelraro.search.portalwidget.data.WidgetLocalDataSource
import ru.pelraro.search.portalwidget.data.WidgetRemoteDataSource
import ru.pelraro.search.portalwidget.data.WidgetRepository
import ru.pelraro.search.portalwidget.data.WidgetRuntimeCache
import ru.pelraro.search.portalwidget.widget.PortalWidgetManager
import ru.pelraro.search.portalwidget.widget.WidgetMailNavigationHelper
import ru.pelraro.search.portalwidget.widget.ui.PortalWidgetView
import ru.pelraro.search.portalwidget.widget_updater.WidgetUpdateScheduler

fun createPortalWidgetView(context: Context): PortalWidgetView =
    PortalWidgetView(
        context.applicationContext,
        createPortalWidgetManager(context.applicationContext),
        getWidgetRepository(context)
    )

fun createWidgetMailNavigationHelper(context: Context): WidgetMailNavigationHelper =
    WidgetMailNavigationHelper(context.applicationContext, createPortalWidgetManager(context.applicationContext))

/**
 * BASIC logs only request and response lines, never headers or bodies.
 */
private fun createLoggingInterceptor(): Interceptor =
    HttpLoggingInterceptor(MailHttpLogger()).apply { level = HttpLoggingInterceptor.Level.BASIC }

/**
 * Logging is an application interceptor and sees each call once. RetryInterceptor is added as a
 * network interceptor, so it sits after logging, closer to the network.
 */
private fun createOkHttpClient(): OkHttpClient =
    OkHttpClient.Builder()
        .addInterceptor(createLoggingInterceptor())
        .addNetworkInterceptor(RetryInterceptor())
        .build()

/**
 * Cached repository; read and written only inside synchronized(lock).
 */
private var repository: WidgetRepository? = null
private val lock = Any()

/**
 * The lock stops two threads racing on first use from building two repositories. Later calls
 * return the first instance whatever context they pass.
 */
fun getWidgetRepository(context: Context): WidgetRepository =
    synchronized(lock) {
        repository ?: WidgetRepository(
            WidgetRemoteDataSource(
                WidgetApi(
                    createOkHttpClient(),
                    createUrlProvider(context)
                )
            ),
            WidgetLocalDataSource(
                PreferenceManager.getDefaultSharedPreferences(context),
                WidgetRuntimeCache()
            )
        ).also { repository = it }
    }

/**
 * The getters read the host settings ("portal_widget", defaults from the string resources) on every
 * access instead of caching them.
 */
private fun createUrlProvider(context: Context): WidgetApi.UrlProvider =
    object : WidgetApi.UrlProvider {
        // Created once per URL provider; scheme and host are fetched through it on each read.
        private val hostProvider = PreferenceHostProvider(context, "portal_widget", R.string.portal_witget_scheme, R.string.portal_widget_host)

        override val scheme: String
            get() = hostProvider.scheme

        override val host: String
            get() = hostProvider.host
    }

fun createPortalWidgetManager(context: Context) = PortalWidgetManager(context.applicationContext)

/**
 * Built on first access; the default lazy mode is synchronized, so there is one scheduler per
 * process.
 */
private val lazyWidgetUpdateScheduler by lazy { WidgetUpdateScheduler() }

fun getWidgetUpdateScheduler(): WidgetUpdateScheduler = lazyWidgetUpdateScheduler
