/*
 * Contract for opening modal authorization from an auth code.
 */
package com.vk.auth.modal.base

import android.content.Context

interface ModalAuthOpenerInterface {

    fun openModalAuth(context: Context, code: String?, authId: String?, isExternalAuth: Boolean, appId: String?)
}
