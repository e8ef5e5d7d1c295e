/*
 * Supplies the mode that CustomTab uses when none was set on it.
 */
package ru.pelraro.webcomponent.chrometabs

interface OpenModeProvider {
    fun getOpenMode(): OpenMode
}
