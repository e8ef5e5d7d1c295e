/*
 * Deferred action that shows the stored text as a short toast in the stored context.
 */
package com.vk.superapp.browser.ui.router

import android.content.Context
import android.widget.Toast

internal class ToastLambda(
    private val context: Context,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
