/*
 * Changes no table. It reads the enabled setting of the PortalWidgetProvider component, and when
 * that setting is default or disabled, it switches the component to enabled without killing the
 * app. The read and the write both go through a PackageManagerUtil initiator chain, each with its
 * own fallback value, and both use the context inherited from MigrationWithContext.
 */
package ru.pelraro.data.migration

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import org.sqlite.database.sqlite.SQLiteDatabase
import ru.pelraro.search.portalwidget.widget.PortalWidgetProvider
import ru.pelraro.utils.safeutils.PackageManagerUtil

class From205To206(context: Context) : MigrationWithContext(context), Migration {

    override fun migrate(database: SQLiteDatabase) {
        if (isWidgetEnabled(context)) {
            setWidgetEnabledState(context)
        }
    }

    private fun setWidgetEnabledState(context: Context) {
        PackageManagerUtil.createInitiator(context)
            .setComponentEnabled(ComponentName(context, PortalWidgetProvider::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP)
            .withDefault(null)
            .perform()
    }

    private fun getWidgetEnabledState(context: Context): Int =
        PackageManagerUtil.createInitiator(context)
            .getComponentEnabledSetting(ComponentName(context, PortalWidgetProvider::class.java))
            .withDefault(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
            .perform()

    /**
     * A failed read falls back to COMPONENT_ENABLED_STATE_DEFAULT, which counts as a match here,
     * so migrate still calls setWidgetEnabledState.
     */
    private fun isWidgetEnabled(context: Context): Boolean =
        getWidgetEnabledState(context).let { it ==  PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || it == PackageManager.COMPONENT_ENABLED_STATE_DISABLED }
}
