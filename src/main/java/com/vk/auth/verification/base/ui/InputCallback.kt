/*
 * Receives a cell's entered text together with that cell's position.
 */
package com.vk.auth.verification.base.ui

interface InputCallback {
    fun onInput(digit: String, position: Int)
}
