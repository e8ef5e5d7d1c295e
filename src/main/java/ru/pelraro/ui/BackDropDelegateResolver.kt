/*
 * Gives access to the backdrop delegate, or null when none is available.
 */
package ru.pelraro.ui

import ru.pelraro.portal.kit.backdrop.BackDropDelegate

interface BackDropDelegateResolver {
    fun getBackDropDelegate(): BackDropDelegate?
}
