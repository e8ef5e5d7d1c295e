package com.vk.auth.ui.odnoklassniki

import android.graphics.Bitmap

/** The migrating user as the migration screen shows them: name, service, avatar and service icon. */
data class VkcMigrationUserInfo(
    val fullName: String,
    val serviceName: String,
    val avatarUrl: String,
    val serviceIcon: Bitmap?
)
