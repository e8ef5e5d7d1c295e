package ru.pelraro.ui.popup

import android.os.Bundle

/**
 * Fans each owner callback out to every registered listener in registration order; onBackPressed
 * stops at the first listener that returns true, so later ones are not called.
 */
class PopupOwnerDelegate : PopupOwnerListener {

    private val listeners = mutableListOf<PopupOwnerListener>()

    override fun onShown() {
        listeners.forEach { it.onShown() }
    }

    override fun onBackPressed(): Boolean {
        return listeners.any { it.onBackPressed() }
    }

    override fun onDestroy() {
        listeners.forEach { it.onDestroy() }
    }

    override fun saveState(state: Bundle) {
        listeners.forEach { it.saveState(state) }
    }

    fun addListener(listener: PopupOwnerListener) {
        listeners.add(listener)
    }
}
