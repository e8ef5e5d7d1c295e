/*
 * Reads an intent's extras to trigger unparcelling, and if that fails because a serialized class
 * no longer matches, replaces the activity's intent. The new intent keeps only the action, flags
 * and categories. Any other failure is rethrown.
 */
package ru.pelraro.ui

import android.app.Activity
import android.content.Intent
import java.io.InvalidClassException

class ExtrasSuidChecker {
    fun checkExtras(activity: Activity, intent: Intent) {
        try {
            // Reading the keys unparcels the extras, which fails if a serialized class no longer matches
            intent.extras?.keySet()
        } catch (exception: RuntimeException) {
            // Only an InvalidClassException cause is recovered from, and the intent's extras are
            // dropped.
            val suid = exception.cause is InvalidClassException
            if (!suid) {
                throw exception
            }
            activity.intent = copyIntent(intent)
        }
    }

    private fun copyIntent(source: Intent): Intent {
        val result = Intent()
        result.action = source.action
        result.flags = source.flags
        source.categories?.forEach {
            result.addCategory(it)
        }
        return result
    }
}
