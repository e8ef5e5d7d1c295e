/*
 * Exposes one RestoreVkEmailHelper to whatever implements the holder.
 */
package ru.pelraro.credentialsexchanger.unblockvkusers

interface RestoreVkEmailHelperHolder {

    val restoreVkEmailHelper: RestoreVkEmailHelper
}
