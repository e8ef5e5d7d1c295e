/*
 * Bottom sheet listener for intent confirmation; cancel and negative both go to onDismissed.
 */
package com.vk.superapp.browser.ui.router

import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.bridges.dto.WebAppBottomSheetData

class StackSuperrappUiRouterOpenIntentConfirmationScreenCallbackClosure internal constructor(
    private val onDismissed: () -> Unit,
    private val onConfirmed: (List<AppIntent>) -> Unit
) : WebAppBottomSheetData.OnClickListener {

    override fun onCancel() = onDismissed()

    override fun onNegative() = onDismissed()

    /**
     * Positive confirms with an empty list, so no intent is reported as chosen.
     */
    override fun onPositive() = onConfirmed(emptyList())
}
