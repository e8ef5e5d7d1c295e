/*
 * Callback that forwards each invocation to the delegate's onRefreshClicked and returns its
 * result.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

internal class BaseEmptyStateDelegateBindConnectionErrorViewClosure(private val delegate: BaseEmptyStateDelegate) : () -> Unit {
    override fun invoke() = delegate.onRefreshClicked()
}
