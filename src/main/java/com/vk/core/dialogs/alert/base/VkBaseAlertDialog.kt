package com.vk.core.dialogs.alert.base

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The platform's alert dialog; its [Builder] builds it as the app theme's alert. */
object VkBaseAlertDialog {
    open class Builder(context: Context) : AlertDialog.Builder(context)
}
