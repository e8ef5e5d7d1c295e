/*
 * Lets a view reset the current service without knowing how it is hosted.
 */
package ru.pelraro.portal.kit.view

interface CurrentServiceHost {

    fun resetService()

}
