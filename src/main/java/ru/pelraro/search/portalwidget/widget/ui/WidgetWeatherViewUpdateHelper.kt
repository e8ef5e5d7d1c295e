/*
 * Fills a widget's RemoteViews with one WeatherData: temperature, description and city text, an
 * icon, a background and a click action that opens the weather url. update is the entry point. It
 * writes the text, then calls bindWeatherIcon, which asks WeatherIconMatcher for an icon code and
 * derives from that code both the drawable and, through its type, the background passed to
 * setBackground. All changes go into the RemoteViews the caller passes in.
 */
package ru.pelraro.search.portalwidget.widget.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.domain.WeatherData
import ru.pelraro.search.portalwidget.util.FormatUtils
import ru.pelraro.search.portalwidget.util.WeatherIconMatcher
import ru.pelraro.search.portalwidget.util.WidgetIntentHelper
import ru.pelraro.search.portalwidget.util.setOnClickPendingIntentSafely
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "WidgetWeatherViewUpdateHelper")
internal class WidgetWeatherViewUpdateHelper(private val context: Context) {

    /**
     * Built once per helper from the same context, so every update reuses one matcher.
     */
    private val iconMatcher = WeatherIconMatcher(context)

    /**
     * Draws the drawable into a new ARGB bitmap at its intrinsic size. A size of zero or below,
     * such as the -1 a size-less drawable reports, becomes 1, so createBitmap never receives a
     * non-positive dimension.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.takeIf { it > 0 } ?: 1,
            drawable.intrinsicHeight.takeIf { it > 0 } ?: 1,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The background is set before the null check, so it changes even when no drawable loads.
     */
    private fun bindWeatherIcon(remoteView: RemoteViews, weatherData: WeatherData) {
        val code = iconMatcher.getIconRes(weatherData)
        val type = iconMatcher.getIconType(code)
        val drawable = iconMatcher.loadDrawable(context, code)
        setBackground(remoteView, iconMatcher.getIconResForType(type))
        if (drawable == null) {
            with(remoteView) {
                setImageViewResource(R.id.C, R.drawable.a)
                // INVISIBLE hides the icon but keeps its layout space, so the surrounding views do
                // not shift.
                setViewVisibility(R.id.C, View.INVISIBLE)
            }
        } else {
            with(remoteView) {
                setImageViewBitmap(R.id.C, toBitmap(drawable))
                setViewVisibility(R.id.C, View.VISIBLE)
            }
        }
    }

    fun update(weatherData: WeatherData, remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.P, FormatUtils.formatTemperature(weatherData.degrees))
        remoteViews.setTextViewText(R.id.O, weatherData.description)
        remoteViews.setTextViewText(R.id.N, weatherData.city)

        bindWeatherIcon(remoteViews, weatherData)

        // Weather
        val weatherOnpenIntent = WidgetIntentHelper.createWeatherPendingIntent(
            context,
            weatherData.url
        )

        // The lambda only logs the url; setOnClickPendingIntentSafely decides when it runs.
        remoteViews.setOnClickPendingIntentSafely(R.id.g, weatherOnpenIntent) {
            logger.e("Open pending intent is null. Url : ${weatherData.url}")
        }
    }

    /**
     * RemoteViews calls setBackgroundResource by name on the view in the host process, passing
     * backgroundRes.
     */
    fun setBackground(remoteViews: RemoteViews, @DrawableRes backgroundRes: Int) {
        remoteViews.setInt(R.id.x, "setBackgroundResource", backgroundRes)
    }

    companion object {
        private val logger = Log.getLog(WidgetWeatherViewUpdateHelper::class.java)
    }
}
