package ru.pelraro.ui.fragments.mailbox.emptystate

import android.view.View
import android.view.ViewGroup
import ru.pelraro.uikit.adapter.ViewProvider

// Delegates view creation to the wrapped provider and runs an extra step after its setup
class BaseEmptyStateDelegateWrapViewProviderClosure(
    private val provider: ViewProvider,
    private val onSetup: (View) -> Unit
) : ViewProvider by provider {
    /**
     * The wrapped provider's setup runs first, so onSetup sees a fully prepared view.
     */
    override fun setupView(view: View) {
        provider.setupView(view)
        onSetup(view)
    }
}
