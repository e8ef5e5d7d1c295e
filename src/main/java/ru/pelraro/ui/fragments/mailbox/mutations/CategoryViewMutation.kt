/*
 * Mutation that shows the category view when the host allows it; removal does nothing, and it is
 * enabled for exclusive fallbacks.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class CategoryViewMutation(override val priority: Int, private val host: Host) : Mutation {
    override fun shouldApply() = host.canShowCategory()

    override fun apply() = host.showCategory()

    override fun remove() {}
    override val isEnabled: Boolean
        get() = true

    interface Host {
        fun canShowCategory(): Boolean

        fun showCategory()
    }
}
