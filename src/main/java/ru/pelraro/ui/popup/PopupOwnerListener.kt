/*
 * Callbacks an owner forwards to popups about its lifecycle and state.
 */
package ru.pelraro.ui.popup

import android.os.Bundle

interface PopupOwnerListener {
    fun onShown()
    fun onBackPressed(): Boolean
    fun onDestroy()
    fun saveState(state: Bundle)
}
