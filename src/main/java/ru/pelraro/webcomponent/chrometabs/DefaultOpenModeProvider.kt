/*
 * Default provider, which always chooses the Custom Tab mode.
 */
package ru.pelraro.webcomponent.chrometabs

class DefaultOpenModeProvider : OpenModeProvider {
    override fun getOpenMode() = OpenMode.CUSTOM_TAB
}
