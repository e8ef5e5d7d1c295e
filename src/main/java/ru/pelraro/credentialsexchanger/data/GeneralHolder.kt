/*
 * Process-wide isGeneralEnabled flag, false until some caller sets it.
 */
package ru.pelraro.credentialsexchanger.data

internal object GeneralHolder {

    var isGeneralEnabled: Boolean = false
}
