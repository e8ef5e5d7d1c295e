/*
 * Cancel listener for the scopes dialog that passes the callback the full scope list given at
 * construction and the items selected in the adapter at the moment of cancel.
 */
package com.vk.superapp.browser.ui.router

import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.ScopeItem

class StackSuperrappUiRouterOpenScopesRequestClosure4 internal constructor(
    private val callback: SuperappUiRouterBridge.ScopesCallback,
    private val list: List<ScopeItem>,
    private val adapter: ModalAdapter<ScopeItem>
) : ModalDialogInterface.OnCancelListener {

    override fun onCancel() {
        callback.onShowEditScopesSummary(list, adapter.selectedItems)
    }
}
