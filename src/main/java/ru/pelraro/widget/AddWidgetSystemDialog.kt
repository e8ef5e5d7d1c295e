/*
 * Asks the launcher to pin the calendar widget through the system add-widget dialog. It runs only
 * on Android O and later and skips manufacturers listed in remote configuration. It returns false
 * in those cases and when the request throws; true means the system accepted the request. The
 * vendor list is read lazily on first use and compared in lowercase.
 */
package ru.pelraro.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import dagger.hilt.android.qualifiers.ActivityContext
import java.util.Locale
import javax.inject.Inject
import ru.pelraro.android_utils.PendingIntentCreator
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.calendar.widget.CalendarWidgetProvider
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AddWidgetSystemDialog")
class AddWidgetSystemDialog @Inject constructor(
    @ActivityContext private val context: Context,
    configRepo: ConfigurationRepository
) {

    companion object {
        private val log = Log.getLog(AddWidgetSystemDialog::class.java)
    }

    /**
     * Both this list and Build.MANUFACTURER are lowercased with Locale.ROOT, so the match ignores
     * case and does not depend on the device locale; for example, "Vendor" and "VENDOR" both
     * become "vendor".
     */
    private val notSupportVendors: Set<String> by lazy {
        configRepo.configuration.getAndroidOsSystemFeatureConfig()
            .getNotSupportAddWidgetDialogVendors()
            .map { it.lowercase(Locale.ROOT) }
            .toSet()
    }

    fun requestPinWidget(): Boolean {
        return if (SdkUtils.isAtLeastOreo()) {
            requestPinWidgetForVendor()
        } else false
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun requestPinWidgetForVendor(): Boolean {
        var result: Boolean = false
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        log.d("Try open add widget dialog for manufacturer: $manufacturer")

        if (notSupportVendors.contains(manufacturer)) {
            return result
        }

        try {
            // The PendingIntent is a broadcast to CalendarWidgetProvider that the system sends
            // after the widget is placed. This instance's hashCode serves as the request code, and
            // FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require.
            result = context.getSystemService(AppWidgetManager::class.java).requestPinAppWidget(
                ComponentName(context, CalendarWidgetProvider::class.java),
                null,
                PendingIntentCreator.createBroadcastIntent(
                    context,
                    hashCode(),
                    Intent(
                        context,
                        CalendarWidgetProvider::class.java
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } catch (e: Exception) {
            // Any failure, including a missing system service, is logged and swallowed, so the
            // caller only sees false.
            log.e("On open add widget dialog error: ${e.message}", e)
        }

        return result
    }

}
