/*
 * Click listener for a scopes dialog that reports the adapter's selected scope items as granted,
 * whatever button index arrives.
 */
package com.vk.superapp.browser.ui.router

import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.ScopeItem

class StackSuperrappUiRouterOpenScopesRequestClosure3 internal constructor(
    private val callback: SuperappUiRouterBridge.ScopesCallback,
    private val adapter: ModalAdapter<ScopeItem>
) : ModalDialogInterface.OnClickListener {

    override fun onClick(which: Int) {
        // The selection is read at click time, not when the listener is built.
        callback.onPermissionsGranted(adapter.selectedItems)
    }
}
