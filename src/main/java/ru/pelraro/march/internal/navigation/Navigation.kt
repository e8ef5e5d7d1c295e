package ru.pelraro.march.internal.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

interface Navigation {
    /**
     * Callers get an Intent for the given activity class; a context that is not an Activity also
     * gets the new-task flag.
     */
    fun createIntent(context: Context, clazz: Class<out Activity>) = Intent(context, clazz)
        .apply {
            if (context !is Activity) {
                // Starting an activity from a non-activity context needs a new task
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    fun navigate()
}
