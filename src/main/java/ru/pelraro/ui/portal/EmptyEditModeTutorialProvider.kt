/*
 * Reports that the edit-mode tutorial is never available: the check always returns false.
 */
package ru.pelraro.ui.portal

import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider

internal class EmptyEditModeTutorialProvider : EditModeTutorialProvider {

    override fun isEditModeTutorialAvailable(): Boolean = false
}
