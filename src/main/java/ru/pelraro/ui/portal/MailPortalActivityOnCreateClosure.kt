/*
 * Exposes the CoordinatorLayout passed at construction through CoordinatorLayoutResolver. The
 * getter returns that same layout every time.
 */
package ru.pelraro.ui.portal

import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.pelraro.ui.CoordinatorLayoutResolver

class MailPortalActivityOnCreateClosure internal constructor(private val layout: CoordinatorLayout) : CoordinatorLayoutResolver {

    override val coordinatorLayout: CoordinatorLayout?
        get() = layout
}
