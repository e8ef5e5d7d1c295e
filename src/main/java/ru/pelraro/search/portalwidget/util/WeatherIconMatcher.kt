/*
 * Maps weather data to drawable resources. It pulls the first run of digits followed by ".png"
 * from the image string and uses that number as an index into a typed array of icons. It also
 * sorts icons into red, green or blue types, each with its own type drawable. Callers get the icon
 * id from getIconRes, can classify it with getIconType, and then load it with loadDrawable, which
 * returns null for id 0.
 */
package ru.pelraro.search.portalwidget.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.regex.Pattern
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.domain.WeatherData

class WeatherIconMatcher(private val context: Context) {

    private val iconFilePattern = Pattern.compile("[0-9]+\\.png")

    @DrawableRes
    private fun resolveIconRes(weatherData: WeatherData): Int {
        val matcher = iconFilePattern.matcher(weatherData.image)
        var index = 0
        if (matcher.find()) {
            try {
                val indexString = matcher.group()
                // Drops the four-character ".png" suffix, so "icons/12.png" gives index 12. A
                // number too large for Int throws and leaves index 0.
                index = Integer.parseInt(indexString.substring(0, indexString.length - 4))
            } catch (e: NumberFormatException) {
                // Do nothing
            }

            val iconArray = context.resources.obtainTypedArray(R.array.weather_icon_array)
            // An array entry without a resource yields 0.
            val resourceId = iconArray.getResourceId(index, 0)
            iconArray.recycle()

            return resourceId
        }

        // No match also gives 0, which loadDrawable turns into null.
        return 0
    }

    /**
     * Any id that is neither red nor in the green set, including 0, counts as BLUE.
     */
    fun getIconType(@DrawableRes iconRes: Int): WeatherIconType {
        return when {
            iconRes == redIcon -> WeatherIconType.RED
            greenIconSet.contains(iconRes) -> WeatherIconType.GREEN

            else -> WeatherIconType.BLUE
        }
    }

    @DrawableRes
    fun getIconResForType(iconType: WeatherIconType): Int = when (iconType) {
        WeatherIconType.RED -> R.drawable.weather_type_red
        WeatherIconType.GREEN -> R.drawable.weather_type_green
        WeatherIconType.BLUE -> R.drawable.weather_type_blue
    }

    fun loadDrawable(context: Context, @DrawableRes weatherIconRes: Int): Drawable? {
        return if (weatherIconRes == 0) {
            null
        } else {
            ContextCompat.getDrawable(context, weatherIconRes)
        }
    }

    fun getIconRes(weatherData: WeatherData): Int = resolveIconRes(weatherData)

    enum class WeatherIconType {
        RED,
        GREEN,
        BLUE
    }

    companion object {

        @DrawableRes
        private val redIcon = R.drawable.weather_icon_red

        @DrawableRes
        private val greenIconSet = setOf(
            R.drawable.weather_icon_green_1,
            R.drawable.weather_icon_green_2,
            R.drawable.weather_icon_green_3
        )
    }
}
