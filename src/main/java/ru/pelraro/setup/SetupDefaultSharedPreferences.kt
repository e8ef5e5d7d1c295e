/*
 * Obtains the default SharedPreferences during asynchronous setup and discards the result, keeping
 * only the side effect of creating that instance.
 */
package ru.pelraro.setup

import android.preference.PreferenceManager
import ru.pelraro.MailApplication

class SetupDefaultSharedPreferences : SetUpAsync() {

    override fun setUpAsync(app: MailApplication) {
        PreferenceManager.getDefaultSharedPreferences(app)
    }
}
