/*
 * Forwards each accepted click to the callback, which must be assigned before the first click, or
 * lateinit access throws.
 */
package ru.pelraro.util

import android.view.View

class SingleClickListenerSetSingleClickListenerClosure: SingleClickListener() {

    lateinit var callback: (View?)->Unit

    override fun onSingleClick(v: View?) {
        callback(v)
    }
}
