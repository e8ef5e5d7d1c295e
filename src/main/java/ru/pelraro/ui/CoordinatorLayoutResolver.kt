/*
 * Implementers expose a CoordinatorLayout that may be null.
 */
package ru.pelraro.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout

interface CoordinatorLayoutResolver {
    val coordinatorLayout: CoordinatorLayout?
}
