/*
 * Builds a view for a given parent by asking the empty-state provider for its activation view;
 * nothing is cached between calls.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.view.View
import android.view.ViewGroup

internal class BaseEmptyStateDelegateGetWaitForImapViewProviderClosure(private val provider: EmptyStateViewProvider) : (ViewGroup) -> View {
    override fun invoke(viewGroup: ViewGroup): View {
        return provider.createActivationView(viewGroup)
    }
}
