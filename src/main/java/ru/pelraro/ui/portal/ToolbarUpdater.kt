/*
 * Contract for anything that can ask for the toolbar to be rebuilt.
 */
package ru.pelraro.ui.portal

interface ToolbarUpdater {
    fun refreshToolbar()
}
