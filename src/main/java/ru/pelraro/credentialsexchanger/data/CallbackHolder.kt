/*
 * Process-wide slots for the flow's UI and auth callbacks, each null until set, so callers reach
 * them without passing references.
 */
package ru.pelraro.credentialsexchanger.data

import ru.pelraro.credentialsexchanger.core.VkAuthListener
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthFragmentCallback
import ru.pelraro.credentialsexchanger.presentation.fragment.BindEmailFragment
import ru.pelraro.credentialsexchanger.presentation.fragment.ChoiceFragment

internal object CallbackHolder {
    val instance: CallbackHolder get() = this

    var completionCallback: (() -> Unit)? = null
    var choiceCallback: ChoiceFragment.ChoiceFragmentCallback? = null
    var bindCallback: BindEmailFragment.BindFragmentCallback? = null
    var esiaAuthCallback: EsiaAuthFragmentCallback? = null
    var vkAuthListener: VkAuthListener? = null

    /**
     * Resets the completion, choice, bind and ESIA callbacks to null; vkAuthListener keeps its
     * value.
     */
    fun clearCallbacks() {
        completionCallback = null
        choiceCallback = null
        bindCallback = null
        esiaAuthCallback = null
    }
}
