/*
 * Lets callers open a URL without holding a Context themselves.
 */
package ru.pelraro.webcomponent.chrometabs

interface CustomTabDelegate {
    fun openUrl(url: String)
}
