/*
 * Callback for an activity result keyed by the app's RequestCode type.
 */
package ru.pelraro.util

import android.content.Intent
import ru.pelraro.ui.RequestCode

interface ActivityResultListener {
    fun onActivityResult(requestCode: RequestCode, resultCode: Int, data: Intent?)
}
