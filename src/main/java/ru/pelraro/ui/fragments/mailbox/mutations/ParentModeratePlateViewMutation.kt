/*
 * Mutation for the parent moderation plate, forwarding check, show and hide to its delegate; it is
 * neither exclusive nor enabled.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate

class ParentModeratePlateViewMutation(override val priority: Int, private val host: Host) : Mutation {

    override fun shouldApply(): Boolean = host.parentModerateDelegate.shouldShow()
    override fun apply() = host.parentModerateDelegate.show()
    override fun remove() = host.parentModerateDelegate.hide()

    interface Host : CurrentlyVisibleHost {
        val parentModerateDelegate: ParentModeratePlateViewDelegate
    }
}
