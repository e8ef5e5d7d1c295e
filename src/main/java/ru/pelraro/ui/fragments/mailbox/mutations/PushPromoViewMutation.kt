/*
 * Mutation for the push promo: it applies while the promo is available, applying binds its buttons
 * and removal hides it.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate

class PushPromoViewMutation(override val priority: Int, private val host: Host) : Mutation {

    /**
     * As top, it makes applyExclusiveTop also apply the highest-priority enabled mutation.
     */
    override val isExclusive: Boolean
        get() = true

    override fun apply() = host.pushPromoDelegate.bindButtons()
    override fun remove() = host.pushPromoDelegate.hidePromo()

    override fun shouldApply(): Boolean = host.pushPromoDelegate.isPromoAvailable()

    interface Host : CurrentlyVisibleHost {
        val pushPromoDelegate: PushPromoViewDelegate
    }
}
