/*
 * Shows a dialog only when its context can host one. It is skipped for an Application context, for
 * null or for a finishing Activity, and shown for any other context.
 */
@file:JvmName("AdChoicesDialogKt")

package ru.pelraro.ads.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context

internal fun Dialog.showIfAlive(context: Context?) {
    val isOk = when (context) {
        is Application -> false
        is Activity -> !context.isFinishing
        null -> false
        else -> true
    }
    if (isOk) this.show()
}
