/*
 * Sets up the push SDK from an application, a project id and optional host data.
 */
package ru.pelraro.rustoresdk

import android.app.Application

interface RuStoreSdkSetUpper {

    fun setUp(
        application: Application,
        pushProjectId: String,
        hostPackageName: String?,
        hostPubKey: String?
    )
}
