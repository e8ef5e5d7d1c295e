/*
 * Mutation for the category feedback plate: it applies when the delegate says the plate should
 * show, and removal hides it.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate

class MailCategoryFeedbackMutation(override val priority: Int, private val host: Host) : Mutation {

    override fun shouldApply(): Boolean = host.categoryFeedbackDelegate.shouldShowPlate()
    override fun apply() = host.categoryFeedbackDelegate.showPlateIfNeeded()
    /**
     * When this wins top priority, applyExclusiveTop also applies the highest-priority enabled
     * mutation; its own isEnabled stays false.
     */
    override val isExclusive: Boolean
        get() = true
    override fun remove() = host.categoryFeedbackDelegate.hidePlate()

    interface Host : CurrentlyVisibleHost {
        val categoryFeedbackDelegate: MailCategoryFeedbackViewDelegate
    }
}
