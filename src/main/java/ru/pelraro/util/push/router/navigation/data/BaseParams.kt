/*
 * Shared notification fields for navigation parameters; subclasses add target data and supply the
 * navigation type.
 */
package ru.pelraro.util.push.router.navigation.data

import android.os.Bundle
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

abstract class BaseParams(
    val notificationId: Int,
    val requestCode: Int,
    val flags: Int,
    val navigationType: NotificationNavigationType,
    val intentExtras: Bundle?,
)
