/*
 * Before each activity is created, installs a factory backed by the string resources replacer. The
 * compat variant goes to AppCompatActivity and the framework variant to any other activity.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.pelraro.config.translations.DynamicStringsFactoryInstaller
import ru.pelraro.data.cache.StringResourcesReplacer

class DynamicStringsInstallerActivityCallback(private val stringResourcesReplacer: StringResourcesReplacer) : DefaultActivityLifecycleCallback {

    /**
     * This hook runs before the activity's own onCreate, and the platform calls it only on API 29
     * and later.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity) {
            DynamicStringsFactoryInstaller.installCompatFactory(activity, stringResourcesReplacer)
        } else {
            DynamicStringsFactoryInstaller.installFrameworkFactory(activity, stringResourcesReplacer)
        }
    }
}
