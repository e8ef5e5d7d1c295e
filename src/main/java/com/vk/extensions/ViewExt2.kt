package com.vk.extensions

import android.view.View
import androidx.annotation.IdRes

/**
 * Инициализация View из идентификатора.
 *
 * @param viewId идентификатор View для инициализации.
 * @param onClickListener функция которая будет вызвана при нажатии на View.
 *
 * @return инициализированная View, или null если View не найдена.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View?> View.view(@IdRes viewId: Int, onClickListener: (View.() -> Unit)? = null): T? {
    val view = findViewById<View>(viewId)
    // A missing view gets no listener, and null is returned instead of throwing.
    if (onClickListener != null && view != null) {
        // The lambda runs with the clicked view as its receiver.
        view.setOnClickListener { it.onClickListener() }
    }

    return view as T?
}

/**
 * Инициализация View из идентификатора.
 *
 * @param viewId идентификатор View.
 * @param onClickListener [View.OnClickListener] для инициализируемой View.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View?> View.view(@IdRes viewId: Int, onClickListener: View.OnClickListener): T? {
    // Same as above, but the listener object is set directly.
    return (findViewById<View>(viewId))?.also { it.setOnClickListener(onClickListener) } as T?
}
